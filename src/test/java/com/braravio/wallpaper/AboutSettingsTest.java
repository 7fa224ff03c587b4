/*
 * Drives the about and settings screens the way a user reaches them, from the drawer of the
 * started app, against the stub server's details. The about test checks that every field came from
 * the server, including the HTML description and the logo Picasso loads asynchronously. The
 * settings test turns notifications off, then restarts from the splash screen to show that the
 * stored preference, not the in-memory default, sets the switch.
 */
package com.braravio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutSettingsTest extends AppRunner {

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheServersAppDetails() throws Exception {
        startApp().findViewById(R.id.textView_about).performClick();
        // Under Robolectric, the drawer click only records the intent, so the test builds the next
        // activity from it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        assertEquals("HD Wallpapers", text(about, R.id.text_app_name));
        assertEquals("1.0", text(about, R.id.text_version));
        assertEquals("Example Studio", text(about, R.id.text_author));
        assertEquals("support@example.com", text(about, R.id.text_email));
        assertEquals("www.example.com", text(about, R.id.text_website));
        WebView description = about.findViewById(R.id.webview);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Wallpapers and GIFs for your home screen."));
        ImageView logo = about.findViewById(R.id.image_logo);
        // The logo arrives asynchronously, so the test waits for the drawable instead of checking
        // it at once.
        waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void notificationsOffSurvivesANewStart() throws Exception {
        startApp().findViewById(R.id.textView_setting).performClick();
        Settings settings = Robolectric.buildActivity(Settings.class, nextStarted()).setup().get();
        SwitchCompat noti = settings.findViewById(R.id.switch_noti);
        // The switch starts on because Constant.isToggle defaults to true and nothing has been
        // stored yet.
        assertTrue(noti.isChecked());
        noti.performClick();
        assertFalse(Constant.isToggle);

        // Puts the in-memory flag back to its default, so that only the stored "noti" value can
        // turn it off again on the new start.
        Constant.isToggle = true;
        startApp();
        assertFalse(Constant.isToggle);
        // A Settings built with no intent shows the same stored state, so the switch reads its
        // state from the flag and not from the earlier screen.
        assertFalse(((SwitchCompat) Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.switch_noti)).isChecked());
    }
}
