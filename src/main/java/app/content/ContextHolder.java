package app.content;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Keeps the Context given at construction; inflater is never set here and stays null.
 */
public class ContextHolder extends c.v.a.a {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public LayoutInflater inflater;
}
