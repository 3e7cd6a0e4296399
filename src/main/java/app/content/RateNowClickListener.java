/*
 * Click handler for the rating dialog. Its own onClick always opens the store, and subclasses
 * override onClick to choose the argument to rate. rate sets the flag, may launch the store page,
 * and then dismisses the dialog.
 */
package app.content;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The RATE button of the rating dialog in mode 3: sets "rate" in shared_save, opens this app's
 * store page and dismisses the dialog.
 */
public class RateNowClickListener implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;

    public RateNowClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        rate(true);
    }

    // The "rate" flag keeps Secondact from showing the dialog again.
    public final void rate(boolean openStore) {
        // The flag is written first with apply(), so it is set even when a store launch below
        // throws.
        activity.getSharedPreferences("shared_save", Context.MODE_PRIVATE).edit().putBoolean("rate", true).apply();
        if (openStore) {
            try {
                // The market: scheme needs an installed store app; with none, startActivity throws
                // ActivityNotFoundException and the web page is opened instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        }
        // Reached whether or not the store was opened; if the web fallback also finds no activity,
        // that exception escapes and the dialog stays open.
        dialog.dismiss();
    }
}
