/*
 * Checks Privacy_activity. The policy link launches a view of the R.string.link address, and the
 * next button refuses with a toast until the agree box is ticked, after which it starts Secondact.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void linkOpensPolicyAndNextNeedsTheTick() {
        Privacy_activity consent = Robolectric.buildActivity(Privacy_activity.class).setup().get();
        consent.linkView.performClick();
        // getNextStartedActivity also removes the intent it returns, so the later null check sees
        // only what the refused press started.
        assertEquals(consent.getString(R.string.link), shadowOf(consent).getNextStartedActivity().getDataString());

        consent.nextButton.performClick();
        assertEquals("Please first agree to Terms and privacy policy!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(consent).getNextStartedActivity());

        consent.agreeCheckBox.setChecked(true);
        consent.nextButton.performClick();
        assertEquals(Secondact.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
    }
}
