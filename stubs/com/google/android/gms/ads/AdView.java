// Stand-in for the Google Mobile Ads SDK (an ad service, not served by the registries): a banner
// view that stays empty; only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing in this stub, unlike the SDK, which requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
