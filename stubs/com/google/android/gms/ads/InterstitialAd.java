// Stand-in for the Google Mobile Ads SDK (an ad service, not served by the registries): only the
// members that the app calls. loadAd makes it loaded; show() uses it up and tells the listener
// that it closed, as if the user had closed it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public boolean loaded = false;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here, unlike the SDK, which loads over the network and can fail.
        loaded = true;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) listener.onAdClosed();
    }
}
