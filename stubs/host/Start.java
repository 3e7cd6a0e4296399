// The start: runs the app in its host, Robolectric. It starts the data server stand-in, points
// the JVM's HTTP proxy at it, launches the manifest's launcher activity (Deux), lets its 4 s pass
// and prints what came of it. Run it with: mvn -q test -Dtest=Start
package host;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.content.AppConfig;
import tati.newgml.R;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        DataServer server = new DataServer();
        server.proxy();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        String defaults = AppConfig.ratingConfig;
        idleUntil(() -> !AppConfig.ratingConfig.equals(defaults) && !server.installs.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("launched: " + launcher.getClass().getName());
        System.out.println("button: " + ((Button) launcher.findViewById(R.id.button)).getText());
        System.out.println("ratingConfig: " + AppConfig.ratingConfig);
        System.out.println("server recorded installs: " + server.installs);
        server.stop();
    }

    /** Lets the app's network threads answer and the main looper deliver, for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
