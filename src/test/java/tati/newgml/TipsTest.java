/*
 * Tests Secondact with AppConfig.ratingConfig set by open, whose first "@" field is the mode. Mode
 * 0 shows no dialog; 1 takes stars and opens the store for four or more; 2 cannot be cancelled and
 * needs stars; 3 shows a RATE button over a display-only bar. The dialog appears after two presses
 * of next, and once it is rated, the "rate" flag in the prefs keeps it from coming back.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.content.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /**
     * The second "@" field, Thank you, becomes the dialog's text, and the other parts stay fixed
     * for every mode.
     */
    static Secondact open(String mode) {
        AppConfig.ratingConfig = mode + "@Thank you@Please rate us - Try it@Install@com.example.other - 0 - 0";
        return Robolectric.buildActivity(Secondact.class).setup().get();
    }

    /** Opens the tips in the given mode and pages on to the third page, where the dialog opens. */
    static Dialog rateDialog(Secondact tips) {
        tips.nextButton.performClick();
        tips.nextButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Looks at every child the pager holds, not just the current page, so the check passes if the
     * tip is among the pages kept in memory.
     */
    static boolean shows(ViewGroup pager, String text) {
        for (int i = 0; i < pager.getChildCount(); i++)
            if (((TextView) pager.getChildAt(i)).getText().toString().equals(text)) return true;
        return false;
    }

    @Test
    public void onePageAndDotPerTipThenFinishOpensQuestions() {
        Secondact tips = open("0");
        int tipCount = AppConfig.tips.length;
        assertEquals(tipCount, tips.dotsLayout.getChildCount());
        // Only the dot for the current tip may have the main1 color.
        int current = ContextCompat.getColor(tips, R.color.main1);
        for (int i = 0; i < tipCount; i++) {
            assertEquals(i, tips.pager.getCurrentItem());
            assertTrue(shows(tips.pager, AppConfig.tips[i]));
            for (int dot = 0; dot < tipCount; dot++)
                assertEquals(dot == i, ((TextView) tips.dotsLayout.getChildAt(dot)).getCurrentTextColor() == current);
            assertEquals(i == tipCount - 1 ? "Finish" : i == 0 ? "Next" : "next", tips.nextButton.getText().toString());
            assertNull(shadowOf(tips).getNextStartedActivity());
            tips.nextButton.performClick();
        }
        assertEquals(Ch.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
        // Mode 0 must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void goodRatingOpensStoreOnceAndDialogDoesNotComeBack() {
        Secondact tips = open("1");
        Dialog dialog = rateDialog(tips);
        assertEquals("Thank you", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        // Five stars is at least four, so the store must open and the dialog must close.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=tati.newgml", shadowOf(tips).getNextStartedActivity().getDataString());

        // A fresh Secondact in mode 1 finds the rate flag left by the first, so paging to the
        // dialog's page adds no second dialog.
        rateDialog(open("1"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void strictModeNeedsStarsAndLowRatingSkipsStore() {
        Secondact tips = open("2");
        Dialog dialog = rateDialog(tips);
        // The mode 2 dialog cannot be dismissed by back or by a touch outside it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.button).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("Please choose the stars first!", ShadowToast.getTextOfLatestToast());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // Two stars is below four, so the dialog closes and the flag is set, but no store opens.
        dialog.findViewById(R.id.button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(tips).getNextStartedActivity());
        assertTrue(tips.prefs.getBoolean("rate", false));
    }

    @Test
    public void rateNowModeOpensStore() {
        Secondact tips = open("3");
        Dialog dialog = rateDialog(tips);
        Button rate = dialog.findViewById(R.id.button);
        assertEquals("RATE", rate.getText().toString());
        // In mode 3 the bar only displays; the button alone decides.
        assertTrue(((RatingBar) dialog.findViewById(R.id.ratingBar)).isIndicator());
        rate.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=tati.newgml", shadowOf(tips).getNextStartedActivity().getDataString());
        assertTrue(tips.prefs.getBoolean("rate", false));
    }
}
