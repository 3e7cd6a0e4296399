// Stand-in for the Google Mobile Ads SDK (an ad service, not served by the registries): only the
// members that the app calls. There is nothing to start, as it shows no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
