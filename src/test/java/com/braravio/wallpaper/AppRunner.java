/*
 * Gives each test the same start: the stub server running with its default responses, plus about
 * fields that turn ads off. Helpers then step Robolectric's paused main looper while real
 * background threads finish. startApp takes the intent SplashActivity fires instead of building
 * MainActivity directly.
 */
package com.braravio.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stub server and the app from its launcher, as a user does, for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRunner {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // fixedBody is static, so it is reset here to keep a value from an earlier test out of
        // this one.
        StubServer.fixedBody = null;
        StubServer.about().put("banner_ad", "false").put("fb_banner_ad", "false").put("app_developed_by", "Sample Apps Ltd");
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 300 rounds. Each round advances the looper 100 ms and sleeps 20 ms of
        // real time for background threads, about six seconds of real time in all.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 300) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static Intent nextStarted() {
        // Each call takes the next recorded intent, so an intent can be read only once, and null
        // means none is pending yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** SplashActivity until it opens MainActivity, then the main screen with its first grid loaded. */
    static MainActivity startApp() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = nextStarted()) != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
        // The grid has an adapter only once the first list has been shown.
        waitFor(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    static RecyclerView grid(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView_latest);
    }
}
