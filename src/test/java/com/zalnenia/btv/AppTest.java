/*
 * Shared base for the Robolectric tests. Before each test it starts a local HTTP server on a free
 * port serving the stubs folder, saves that server's address as the app's server setting and
 * copies it into Constants.SERVER_ADDRESS. After each test it stops the server. Subclasses then
 * drive screens with launch, open and waitFor.
 */
package com.zalnenia.btv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalnenia.btv.activities.SplashActivity;
import com.zalnenia.btv.constants.Constants;
import com.zalnenia.btv.sharepreference.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StationServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the server stand-in, whose address is saved as the app's setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected HttpServer server;

    @Before
    public void pointAppAtServerStandIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, read back through getAddress, so repeated runs
        // do not clash over a fixed port.
        server = StationServer.start(0, Paths.get("stubs/files"), Paths.get("stubs/users.txt"));
        SharedPreferencesManager.setBtvIP(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // as SplashActivity does at start
        Constants.SERVER_ADDRESS = SharedPreferencesManager.getBtvIP(app);
    }

    @After
    public void stopServerStandIn() {
        server.stop(0);
    }

    /** Starts the manifest's launcher activity and lets the splash time pass. */
    protected SplashActivity launch() {
        // Clearing first means the checks below see only what this splash starts.
        shadowOf(app).clearNextStartedActivities();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The two waits pin the hand-off: nothing has started after 2.9 s, and by 3 s the splash
        // is finishing, so a splash delay outside that window fails every launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** Builds the activity that {@code from} started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Activity from) throws ClassNotFoundException {
        // Takes the recorded intent off the shadow; if nothing was started it is null and the next
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Lets the main looper run until the condition holds (work off the main thread posts back to it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s; each round idles the main looper so results that
        // background tasks post back get delivered.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
