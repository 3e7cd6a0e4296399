/*
 * Rating-bar variant: the stars chosen at click time decide whether rate opens the store, while
 * the flag and the dismissal happen for any rating.
 */
package app.content;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

/**
 * The rating dialog's button in mode 1: a rating of 4 stars or more opens the store page.
 */
public class RatingClickListener extends RateNowClickListener {

    public RatingBar ratingBar;

    public RatingClickListener(Activity activity, RatingBar ratingBar, Dialog dialog) {
        super(activity, dialog);
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        // For example, 3.5 stars gives false, so the dialog only closes; 4 or 5 also opens the
        // store.
        rate(ratingBar.getRating() >= 4);
    }
}
