/*
 * Puts a guard before the inherited rating logic: a zero rating shows a toast and leaves the
 * dialog open, and any other rating goes on to RatingClickListener.
 */
package app.content;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

/**
 * The rating dialog's button in mode 2, whose dialog cannot be cancelled: it stays open until
 * stars are chosen, then acts as in mode 1.
 */
public class StrictRatingClickListener extends RatingClickListener {

    public StrictRatingClickListener(Activity activity, RatingBar ratingBar, Dialog dialog) {
        super(activity, ratingBar, dialog);
    }

    @Override
    public void onClick(View v) {
        // Only exactly 0 is refused; with the RatingBar's default half-star step, 0.5 already
        // passes and counts as a low rating.
        if (ratingBar.getRating() == 0) Toast.makeText(activity, "Please choose the stars first!", Toast.LENGTH_SHORT).show();
        else super.onClick(v);
    }
}
