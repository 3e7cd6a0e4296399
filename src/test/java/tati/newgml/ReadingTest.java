/*
 * Checks MainActivity. An AdView banner is the first child of the container, and each of
 * AppConfig.pages replaces "Loading..." after a second. After the last page the button reads
 * finish and opens Norj. Coming back through restart starts over at the first page, and the share
 * button sends a chooser around an ACTION_SEND whose text ends in this package's store link.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.content.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Test
    public void pagesInTurnThenPermissionGate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertTrue(((LinearLayout) main.findViewById(R.id.container_layout)).getChildAt(0) instanceof AdView);
        for (String page : AppConfig.pages) {
            assertEquals("Loading...", main.statusText.getText().toString());
            // One second of looper time replaces Loading... with the page.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(page, main.statusText.getText().toString());
            assertNull(shadowOf(main).getNextStartedActivity());
            main.nextButton.performClick();
        }
        assertEquals("finish", main.nextButton.getText().toString());
        assertEquals(Norj.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // coming back restarts at the first page with the next label
        controller.pause().stop().restart().resume();
        // After the restart, the same one-second wait must bring back page 0 and the label Next.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AppConfig.pages[0], main.statusText.getText().toString());
        assertEquals("Next", main.nextButton.getText().toString());
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself travels as the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=tati.newgml"));
    }
}
