/*
 * Tests Deux against the DataServer stub. The app's plain-http requests reach the stub through the
 * JVM proxy properties set in @Before, and the server is stopped after each test. A first launch
 * fetches the config into AppConfig.ratingConfig and reports an install, and a second launch
 * reports again with another value. With no network, the button offers a retry that recreates the
 * activity.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.content.AppConfig;
import host.DataServer;
import host.Start;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    public DataServer server;

    /**
     * Each test gets a new server on a free port, and proxy runs before any Deux is built so that
     * its requests already go there.
     */
    @Before
    public void dataServer() throws IOException {
        server = new DataServer();
        server.proxy();
    }

    @After
    public void stopDataServer() {
        server.stop();
    }

    @Test
    public void fetchesConfigReportsInstallOnceAndStarts() throws Exception {
        // A sentinel value: the wait below can only end once the fetched config has replaced it.
        AppConfig.ratingConfig = "defaults";
        Deux first = Robolectric.buildActivity(Deux.class).setup().get();
        // Start.idleUntil is given the condition that both the send flag in savefile is set and
        // the config has changed, because both requests finish off the test thread.
        Start.idleUntil(() -> first.getSharedPreferences("savefile", Context.MODE_PRIVATE).getBoolean("send", false)
                && !AppConfig.ratingConfig.equals("defaults"));
        assertEquals(server.configs.getProperty("tati.newgml"), AppConfig.ratingConfig);

        // Four seconds of looper time let the delayed step that labels the button run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("start", first.startButton.getText().toString());
        first.startButton.performClick();
        assertEquals(Privacy_activity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second launch shares the same preferences; the server then holds two reports, 1 and
        // then 0, so the first launch reported 1 and the later one 0.
        Robolectric.buildActivity(Deux.class).setup();
        Start.idleUntil(() -> server.installs.get("tati.newgml").size() == 2);
        assertEquals(Arrays.asList("1", "0"), server.installs.get("tati.newgml"));
    }

    @Test
    public void offlineOffersTryAgainAndStartsOver() {
        // With no active network, Deux takes the offline path.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityController<Deux> launch = Robolectric.buildActivity(Deux.class).setup();
        Deux deux = launch.get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("try again", deux.startButton.getText().toString());
        assertEquals("You are not connected!", ShadowToast.getTextOfLatestToast());

        // Try again recreates the activity, so the controller then holds a new instance whose
        // button is GONE again.
        deux.startButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(deux, launch.get());
        assertEquals(View.GONE, ((Button) launch.get().findViewById(R.id.button)).getVisibility());
    }
}
