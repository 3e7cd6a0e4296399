/*
 * Pages through every entry of AppConfig.questions with the activity built here. Each entry is
 * split on "_" into the question, the first choice and, at index 3, the toast expected when next
 * is pressed with nothing chosen. After the last entry, the button must read finish and
 * MainActivity must be started.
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

import app.content.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {

    @Test
    public void eachQuestionNeedsAChoiceThenReadingOpens() {
        Ch ch = Robolectric.buildActivity(Ch.class).setup().get();
        for (String question : AppConfig.questions) {
            String[] parts = question.split("_");
            assertEquals(parts[0].trim(), ch.questionText.getText().toString());
            assertEquals(parts[1].trim(), ch.choice0Text.getText().toString());
            ch.nextButton.performClick();
            assertEquals(parts[3].trim(), ShadowToast.getTextOfLatestToast());
            assertEquals(parts[0].trim(), ch.questionText.getText().toString());

            // Tapping choice 0 and then choice 1 must leave only choice 1 marked, as the two
            // background resource checks show.
            ch.choice0Text.performClick();
            ch.choice1Text.performClick();
            assertEquals(R.drawable.bg_text_used, shadowOf(ch.choice1Text.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.bg_text, shadowOf(ch.choice0Text.getBackground()).getCreatedFromResId());
            assertNull(shadowOf(ch).getNextStartedActivity());
            ch.nextButton.performClick();
        }
        assertEquals("finish", ch.nextButton.getText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(ch).getNextStartedActivity().getComponent().getClassName());
        // a second quick press on finish, before the next screen covers this one
        ch.nextButton.performClick();
    }
}
