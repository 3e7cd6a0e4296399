// Stand-in for the Google Mobile Ads SDK (an ad service, not served by the registries): only the
// members that the app calls.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();
}
