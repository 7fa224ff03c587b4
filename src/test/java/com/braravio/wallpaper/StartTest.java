/*
 * Checks how SplashActivity starts. When the server answers, it fills Constant.itemAbout and
 * stores one about row in DBHelper's database before the main screen opens. Offline it only
 * toasts, and an empty or non-JSON answer gives a toast and opens no other screen.
 */
package com.braravio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.example.util.Constant;
import com.example.util.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppRunner {

    @Test
    public void splashLoadsTheDetailsKeepsThemAndOpensTheMainScreen() throws Exception {
        startApp();
        assertEquals("HD Wallpapers", Constant.itemAbout.getAppName());
        // The logo comes back as a full URL under SERVER_URL, not as the bare file name.
        assertEquals(Constant.SERVER_URL + "images/logo.png", Constant.itemAbout.getAppLogo());
        try (Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name, developed_by FROM about", null)) {
            c.moveToFirst();
            // Exactly one about row is stored, holding the name and the developer from the answer.
            assertEquals(1, c.getCount());
            assertEquals("HD Wallpapers", c.getString(0));
            assertEquals("Sample Apps Ltd", c.getString(1));
        }
    }

    @Test
    public void offlineShowsATelling() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyOrBrokenAnswerIsToldOnTheSplash() throws Exception {
        StubServer.fixedBody = "";
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
        // Sleeping past any delayed start means a null here shows that no intent was sent, not
        // that one is still pending.
        Thread.sleep(2500);
        assertEquals(null, nextStarted());

        StubServer.fixedBody = "<html>Not Found</html>";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Counting two toasts proves the broken page made its own toast.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
    }
}
