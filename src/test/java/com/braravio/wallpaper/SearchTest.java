/*
 * Drives search from end to end: submitting a query in a toolbar search box yields an
 * ACTION_SEARCH intent, the test builds SearchActivity from that intent, and then it reads the
 * grid as pages arrive, along with the no-result text, toasts and the saved suggestions. submit,
 * search and scrollToEndAndWaitFor are static helpers that each test chains together. suggestions
 * reads MySuggestionProvider through the content resolver to see which queries were stored.
 */
package com.braravio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppRunner {

    /**
     * Submits the query in the screen's toolbar search box. Robolectric's SearchManager knows no
     * searchables, so the box gets the one the manifest gives SearchActivity, as Android would.
     */
    static void submit(Activity activity, int toolbar, String query) throws Exception {
        // The search item exists only once the menu is inflated, so the helper polls for it before
        // taking its action view.
        waitFor(() -> ((Toolbar) activity.findViewById(toolbar)).getMenu().findItem(R.id.action_search) != null);
        SearchView searchView = (SearchView) ((Toolbar) activity.findViewById(toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        ActivityInfo info = activity.getPackageManager().getActivityInfo(new ComponentName(activity, SearchActivity.class), PackageManager.GET_META_DATA);
        // getActivityMetaData is hidden from the SDK, so it is reached by reflection, and a null
        // receiver works because the method is static.
        SearchableInfo searchable = (SearchableInfo) SearchableInfo.class.getMethod("getActivityMetaData", Context.class, ActivityInfo.class, int.class)
                .invoke(null, activity, info, 0);
        searchView.setSearchableInfo(searchable);
        // Passing true submits the query as well as setting the text, and that submit is what
        // sends the search intent.
        searchView.setQuery(query, true);
    }

    static SearchActivity search(String query) throws Exception {
        MainActivity main = startApp();
        submit(main, R.id.toolbar, query);
        // Robolectric records the intent but does not start the activity, so the intent is checked
        // and then used to build SearchActivity here.
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(query, intent.getStringExtra(SearchManager.QUERY));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The wait ends when either results or the no-result text appears, and callers assert
        // which one it was.
        waitFor(() -> grid(activity).getAdapter() != null || activity.findViewById(R.id.textView1).getVisibility() == View.VISIBLE);
        return activity;
    }

    static void scrollToEndAndWaitFor(SearchActivity activity, int cells) throws Exception {
        // A scroll far past the end reaches the last row; the wait then expects the grid's new row
        // count.
        grid(activity).scrollBy(0, 100000);
        waitFor(() -> grid(activity).getAdapter().getItemCount() == cells);
    }

    @Test
    public void searchShowsTheMatchesTenAtATimeAndKeepsThem() throws Exception {
        SearchActivity activity = search("HD");
        // each page is followed by the loading row until the last one
        assertEquals(11, grid(activity).getAdapter().getItemCount());
        // Traced for "HD": 10 rows plus the loading row give 11, the next page gives 21, and the
        // last four matches with the loading row give 25. One more scroll brings no rows, so the
        // loading row goes and 24 remain.
        scrollToEndAndWaitFor(activity, 21);
        scrollToEndAndWaitFor(activity, 25);
        scrollToEndAndWaitFor(activity, 24);
        // Five more seconds of idling prove that nothing is fetched or added after the end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(24, grid(activity).getAdapter().getItemCount());

        // The query may be saved for suggestions later than the results appear, hence the wait.
        waitFor(() -> suggestions().contains("HD"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the new activity for the same intent still shows 25 rows, so the
        // earlier results are kept on the device for that query.
        shadowOf(cm).setActiveNetworkInfo(null);
        SearchActivity offline = Robolectric.buildActivity(SearchActivity.class, activity.getIntent()).setup().get();
        assertEquals(25, grid(offline).getAdapter().getItemCount());
    }

    static String suggestions() {
        // Entries are joined with ';' so the tests can match one with contains.
        try (Cursor c = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions"), new String[]{"query"}, null, null, null)) {
            StringBuilder out = new StringBuilder();
            while (c.moveToNext()) {
                out.append(c.getString(0)).append(';');
            }
            return out.toString();
        }
    }

    @Test
    public void aNewQueryFromTheSearchBoxReplacesTheResults() throws Exception {
        SearchActivity activity = search("blue sky");
        // the last page: the loading row goes
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 4);
        // The second query comes from SearchActivity's own toolbar, toolbar_about, and its 11 rows
        // must replace the four rows, not be added to them.
        submit(activity, R.id.toolbar_about, "HD");
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 11);
        scrollToEndAndWaitFor(activity, 21);
        waitFor(() -> suggestions().contains("HD"));
    }

    @Test
    public void noMatchShowsTheTextAndAnEmptyOrBrokenAnswerIsTold() throws Exception {
        SearchActivity activity = search("volcano");
        // "volcano" matches nothing, so the no_search text shows in place of results.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
        assertEquals(activity.getString(R.string.no_search), ((android.widget.TextView) activity.findViewById(R.id.textView1)).getText().toString());

        // no match after a page of results: the grid lets the old rows go
        submit(activity, R.id.toolbar_about, "HD");
        // Waiting for the HD page and for the text to hide makes the next no-match really follow a
        // page of results.
        waitFor(() -> grid(activity).getAdapter() != null && activity.findViewById(R.id.textView1).getVisibility() != View.VISIBLE);
        submit(activity, R.id.toolbar_about, "volcano");
        waitFor(() -> activity.findViewById(R.id.textView1).getVisibility() == View.VISIBLE);
        grid(activity).scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Even after a scroll and three seconds of idling, the grid holds no child views.
        assertEquals(0, grid(activity).getChildCount());

        // fixedBody stays set for later requests, so both the empty body and the non-JSON page
        // below lead to the same toast.
        StubServer.fixedBody = "";
        submit(activity, R.id.toolbar_about, "sun");
        waitFor(() -> "No data found from web!!!".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.fixedBody = "<html>Not Found</html>";
        submit(activity, R.id.toolbar_about, "sun");
        // Counting two toasts proves the broken page made a toast of its own rather than leaving
        // the first one as the latest.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
    }
}
