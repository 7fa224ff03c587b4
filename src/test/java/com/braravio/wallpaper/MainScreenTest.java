/*
 * Checks what MainActivity shows once startApp has brought it up: the title and developer label
 * taken from the about data, the banner row built from its ad flags, the storage permission
 * request, and the drawer rows with the screens, intents and dialogs they open. Each test starts
 * the app anew and reads the views plus what Robolectric's shadows record, such as toasts,
 * dialogs, permission requests and started intents. The banner test edits StubServer.about()
 * before calling startApp, so the screen shows the server's data as it stood at that start.
 */
package com.braravio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppRunner {

    @Test
    public void mainScreenShowsTheAppAndHighlightsTheChosenRow() throws Exception {
        MainActivity activity = startApp();
        assertEquals("HD Wallpapers", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // The double space is part of the expected text, so any change in how the prefix and the
        // developer name are joined fails here.
        assertEquals("From  Sample Apps Ltd", ((TextView) activity.findViewById(R.id.textView_developedby)).getText().toString());
        // This only checks that the latest row has some custom typeface, not which one.
        assertNotEquals(Typeface.DEFAULT, ((TextView) activity.findViewById(R.id.textView_latest)).getTypeface());
        // With the default about data no banner view is added; the banner test below sets the
        // flags that add one.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adView)).getChildCount());
        // The storage request is made during startApp itself, so the test only reads the first
        // permission of the last request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer must be open before the click, and the wait for it to close lets the row
        // selection take effect before the backgrounds are read.
        drawer.openDrawer(GravityCompat.START);
        activity.findViewById(R.id.textView_gif).performClick();
        waitFor(() -> !drawer.isDrawerOpen(GravityCompat.START));
        // Only the chosen GIF row has a background; the latest row has none.
        assertTrue(activity.findViewById(R.id.ll_gif).getBackground() != null);
        assertNull(activity.findViewById(R.id.ll_latest).getBackground());
        assertEquals("GIF", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void bannersShowOnlyForExactlyTrueAndTheLabelFallsBack() throws Exception {
        // The flags are compared as exact text: banner_ad "true" adds the first banner,
        // fb_banner_ad "TRUE" adds none, and an empty app_developed_by makes the label use a
        // fallback name rather than stay empty.
        StubServer.about().put("banner_ad", "true").put("fb_banner_ad", "TRUE").put("app_developed_by", "");
        MainActivity activity = startApp();
        LinearLayout ads = activity.findViewById(R.id.adView);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("From  Example Studio", ((TextView) activity.findViewById(R.id.textView_developedby)).getText().toString());

        // With both flags exactly "true" two banners are added, and the fb_banner_ad one comes
        // first, at index 0.
        StubServer.about().put("fb_banner_ad", "true");
        ads = startApp().findViewById(R.id.adView);
        assertEquals(2, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void aDeniedPermissionIsTold() throws Exception {
        MainActivity activity = startApp();
        // Request code 102 and a denial go straight into the callback without a dialog; the toast
        // text is all that is checked.
        activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Cannot use save feature without requested permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreAppsRateAndShareSendTheirIntents() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.textView_more).performClick();
        // The more-apps row opens the play_more_apps string, parsed as a URI.
        assertEquals(Uri.parse(activity.getString(R.string.play_more_apps)), nextStarted().getData());

        // no store app: rating falls back to the store's web page
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.braravio.wallpaper"));
        // The browser entry resolves only the web intent, and with checkActivities(true)
        // Robolectric throws for any intent nothing resolves, so a store-app intent fails and the
        // rate row has to take its fallback.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.textView_rate).performClick();
        assertEquals(web.getData(), nextStarted().getData());
        // Checking is turned off again, so the share intent below is recorded without needing a
        // resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.textView_share_app).performClick();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the https store link, unlike the http link the rate fallback opens.
        assertEquals("https://play.google.com/store/apps/details?id=com.braravio.wallpaper", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void contactAndPrivacyDialogsShowTheAboutData() throws Exception {
        MainActivity activity = startApp();
        activity.findViewById(R.id.textView_contact_us).performClick();
        // The dialog's webview gets its HTML through loadDataWithBaseURL, so the text is read from
        // the shadow rather than from a rendered page.
        WebView contact = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertTrue(shadowOf(contact).getLastLoadDataWithBaseURL().data.contains("Write to support@example.com"));

        activity.findViewById(R.id.textView_privacy).performClick();
        WebView privacy = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.contains("We keep no personal data."));
        // Each row opens its own dialog and webview, so the privacy check is not reading the
        // contact dialog.
        assertFalse(privacy == contact);
    }
}
