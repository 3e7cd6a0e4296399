/*
 * Tests the interstitial count kept in the static AppConfig.adCounter, which both activities built
 * here read and raise. With the stub ad, whose show() clears its loaded state, a used-up ad is
 * seen as isLoaded() turning false.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.content.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialOnMultiplesOfFourButAlwaysOnConsent() {
        Ch ch = Robolectric.buildActivity(Ch.class).setup().get();
        assertTrue(ch.interstitialAd.isLoaded());
        // a listener that does not load again, so a shown ad stays used up
        ch.interstitialAd.setAdListener(new AdListener() {});
        // Starting from 3, the first press must keep the ad loaded, and the second must use it up
        // and leave the counter at 5.
        AppConfig.adCounter = 3;
        ch.nextButton.performClick();
        assertTrue(ch.interstitialAd.isLoaded());
        ch.nextButton.performClick();
        assertFalse(ch.interstitialAd.isLoaded());
        assertEquals(5, AppConfig.adCounter);

        // The counter is at 5, which is not a multiple of four, yet the consent press must still
        // use up its ad and bring the count to 6.
        Privacy_activity consent = Robolectric.buildActivity(Privacy_activity.class).setup().get();
        consent.interstitialAd.setAdListener(new AdListener() {});
        consent.agreeCheckBox.setChecked(true);
        consent.nextButton.performClick();
        assertFalse(consent.interstitialAd.isLoaded());
        assertEquals(6, AppConfig.adCounter);
    }
}
