package tati.newgml;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.content.RateNowClickListener;
import app.content.RatingClickListener;
import app.content.StrictRatingClickListener;
import app.content.AppConfig;
import app.content.ContextHolder;

/**
 * Tips pager with one dot per AppConfig.tips entry. Next steps through the pages and opens Ch from
 * the last one. Page changes can show a rating dialog and interstitials.
 */
public class Secondact extends AppCompatActivity {
    public ViewPager pager;
    public ContextHolder pagerAdapter;
    public LinearLayout dotsLayout;
    public Button nextButton;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * This is the fourth "-"-separated field of ratingConfig. It is evaluated when the activity is
     * constructed, so a config with fewer than four fields throws ArrayIndexOutOfBoundsException
     * before onCreate runs.
     */
    public String configValue = AppConfig.ratingConfig.split("-")[3].trim();
    public InterstitialAd interstitialAd;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The "rate" flag in this file controls whether the rating dialog appears. Nothing in this
        // class writes it.
        prefs = getSharedPreferences("shared_save", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        pager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new ContextHolder(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageListener);

        dotsLayout = (LinearLayout) findViewById(R.id.point_layout);

        for (int i = 0; i < AppConfig.tips.length; i++) {
            TextView dot = new TextView(Secondact.this);
            // Each dot's id is its page index. highlightDot finds dots by child position, so
            // dotsLayout must hold only these dots, in page order.
            dot.setId(i);
            dot.setText("●");
            dot.setTextSize(20);
            dotsLayout.addView(dot);
        }

        // onPageSelected does not fire for the initial page, so page 0 is highlighted here.
        highlightDot(0);

        // initialize the Next button
        nextButton = findViewById(R.id.button);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // next page, or open Ch from the last one
                if (pager.getCurrentItem() == AppConfig.tips.length - 1) {
                    startActivity(new Intent(getApplicationContext(), Ch.class));
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
    }

    // color the dot of the current page
    public final void highlightDot(int index) {
        // This needs at least tips.length children in dotsLayout, because getChildAt returns null
        // past the last child.
        for (int i = 0; i < AppConfig.tips.length; i++) {
            boolean matches = (i == index);
            int color = (matches) ? R.color.main1 : R.color.main0;
            TextView dot = (TextView) dotsLayout.getChildAt(i);
            dot.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
        }
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int position) {
            highlightDot(position);

            if (position == 1)
                if (configValue.equals('3'))
                    throw new RuntimeException("v");

            if (position == AppConfig.tips.length - 1) {
                nextButton.setText("Finish");
            } else {
                nextButton.setText("next");
            }

            // rating dialog on the third page while the "rate" flag is unset
            if (position == 2 & !prefs.getBoolean("rate", false)) {
                final Dialog rateDialog = new Dialog(Secondact.this);
                rateDialog.setContentView(R.layout.dialog_rate);
                rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                final RatingBar rateRatingBar = rateDialog.findViewById(R.id.ratingBar);
                final TextView rateTextView = rateDialog.findViewById(R.id.textView);
                final TextView rateTextView2 = rateDialog.findViewById(R.id.textView2);
                final Button rateBackButton = rateDialog.findViewById(R.id.button);

                // mode and dialog texts, separated by "@"
                String rateDialogConfig = AppConfig.ratingConfig.split("-")[0].trim();

                //zero
                if (rateDialogConfig.split("@")[0].trim().equals("0")) {
                }

                //one
                else if (rateDialogConfig.split("@")[0].trim().equals("1")) {
                    rateTextView.setText(rateDialogConfig.split("@")[1]);
                    rateTextView2.setText(rateDialogConfig.split("@")[2]);
                    rateBackButton.setOnClickListener(new RatingClickListener(Secondact.this, rateRatingBar, rateDialog));
                    rateDialog.show();
                }

                //two
                else if (rateDialogConfig.split("@")[0].trim().equals("2")) {
                    rateTextView.setText(rateDialogConfig.split("@")[1]);
                    rateTextView2.setText(rateDialogConfig.split("@")[2]);
                    rateBackButton.setOnClickListener(new StrictRatingClickListener(Secondact.this, rateRatingBar, rateDialog));
                    rateDialog.show();
                    // Modes 2 and 3 cannot be dismissed with back or an outside tap. Setting this
                    // after show() still takes effect.
                    rateDialog.setCancelable(false);
                }

                //three
                else if (rateDialogConfig.split("@")[0].trim().equals("3")) {
                    rateTextView.setText(rateDialogConfig.split("@")[1]);
                    rateTextView2.setText(rateDialogConfig.split("@")[2]);
                    rateRatingBar.getProgressDrawable().setColorFilter(Color.parseColor("#FFC200"), PorterDuff.Mode.SRC_ATOP);
                    // In mode 3 the bar is display-only, so the user cannot change the stars.
                    rateRatingBar.setIsIndicator(true);
                    rateBackButton.setText("RATE");
                    rateBackButton.setOnClickListener(new RateNowClickListener(Secondact.this, rateDialog));
                    rateDialog.show();
                    rateDialog.setCancelable(false);
                }
            }

            // This runs on every page selection, whether or not a dialog appeared. It follows the
            // same multiple-of-4 rule.
            if (AppConfig.adCounter % 4 == 0) if (interstitialAd.isLoaded()) interstitialAd.show();
            AppConfig.adCounter = AppConfig.adCounter + 1;
        }
    };
}
