package app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import tati.newgml.R;

/**
 * Keeps the Context given at construction; Secondact's pager adapter, one page per
 * AppConfig.tips entry. instantiateItem sets inflater from the context.
 */
public class ContextHolder extends PagerAdapter {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return AppConfig.tips.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = LayoutInflater.from(context);
        View page = inflater.inflate(R.layout.tip_page, container, false);
        ((TextView) page.findViewById(R.id.textView)).setText(AppConfig.tips[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
