/*
 * Checks the grid sections end to end against the stub server. It covers the latest list and its
 * offline copy, the gif table, marking and unmarking favourites, choosing a category, and the
 * paging listener on a bare RecyclerView. The counts are whole lists the stub server returns: 24
 * latest wallpapers, 8 GIFs, and 4 categories, with 8 wallpapers in the first and none in the
 * fourth. Since showList hides the loading row, item counts equal list sizes.
 */
package com.braravio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.AdapterImage;
import com.example.item.ItemPhotos;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.example.util.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GridTest extends AppRunner {

    static View cell(Activity activity, int position, int id) {
        // Works only for positions that are laid out. A position out of view has no holder, so
        // this throws.
        return grid(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Opens a drawer row and waits for its grid to hold the given number of cells. */
    static void open(Activity activity, int row, int cells) throws InterruptedException {
        activity.findViewById(row).performClick();
        // Matching the count, and not just the presence of an adapter, waits past the previous
        // section's adapter that is still in place.
        waitFor(() -> grid(activity).getAdapter() != null && grid(activity).getAdapter().getItemCount() == cells);
    }

    @Test
    public void latestShowsTheServersImagesNewestFirstAndOffline() throws Exception {
        MainActivity activity = startApp();
        // 24 and not 25, because showList has hidden the loading row.
        assertEquals(24, grid(activity).getAdapter().getItemCount());
        ImageView image = (ImageView) cell(activity, 0, R.id.imageView);
        waitFor(() -> image.getDrawable() != null);

        image.performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The first cell opens the full-size address of the first entry in the latest list.
        assertEquals(Constant.SERVER_URL + "images/orange.gif", view.getDataString());

        // Opening GIF while online fills the gif table, which the offline steps below depend on.
        open(activity, R.id.textView_gif, 8);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isNetworkAvailable false, so the next openings read the kept
        // tables instead of the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(activity, R.id.textView_latest, 24);
        // Each section reads its own table, so the offline GIF grid still shows 8 after the latest
        // grid showed 24.
        open(activity, R.id.textView_gif, 8);
    }

    @Test
    public void gifShowsOnlyGifs() throws Exception {
        MainActivity activity = startApp();
        open(activity, R.id.textView_gif, 8);
        // The database is checked rather than the grid, so every row fetched into the gif table is
        // covered.
        for (ItemPhotos item : new DBHelper(activity).getAllData("gif")) {
            assertEquals("gif", item.getType());
        }
    }

    @Test
    public void favouritesAreMarkedShownAndTakenOff() throws Exception {
        MainActivity activity = startApp();
        // Cells 0 and 1 stay marked, in that order.
        cell(activity, 0, R.id.imageView_fav).performClick();
        cell(activity, 1, R.id.imageView_fav).performClick();
        // unmarking outside the favourites keeps the cell
        cell(activity, 2, R.id.imageView_fav).performClick();
        cell(activity, 2, R.id.imageView_fav).performClick();
        // isFav is false here, so cell 2 was marked and unmarked without leaving the grid.
        assertEquals(24, grid(activity).getAdapter().getItemCount());

        // Favourites lists the two marked wallpapers in the order they were marked.
        open(activity, R.id.textView_fav, 2);
        assertTrue(Constant.isFav);
        // Unmarking in favourites removes both the cell and the row. The row left is the one from
        // the second latest cell, whose id is 23.
        cell(activity, 0, R.id.imageView_fav).performClick();
        waitFor(() -> grid(activity).getAdapter().getItemCount() == 1);
        ArrayList<ItemPhotos> kept = new DBHelper(activity).getAllData("fav");
        assertEquals(1, kept.size());
        assertEquals("23", kept.get(0).getId());

        // After the last favourite is unmarked, going to latest and back reloads favourites from
        // an empty table, so the grid shows 0 cells and the empty message.
        cell(activity, 0, R.id.imageView_fav).performClick();
        open(activity, R.id.textView_latest, 24);
        open(activity, R.id.textView_fav, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
    }

    /** Opens Category and chooses the category at the given position. */
    static void chooseCategory(MainActivity activity, int position) throws InterruptedException {
        // The category stage lists 4 rows, and the first is named Nature.
        open(activity, R.id.textView_cat, 4);
        assertEquals("Nature", ((TextView) cell(activity, 0, R.id.text_cat_name)).getText().toString());
        grid(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The anonymous category adapter being replaced by AdapterImage marks the switch to the
        // chosen category's grid.
        waitFor(() -> grid(activity).getAdapter() instanceof AdapterImage);
    }

    @Test
    public void categoryShowsExactlyTheChosenCategorysWallpapers() throws Exception {
        MainActivity activity = startApp();
        chooseCategory(activity, 0);
        assertEquals(8, grid(activity).getAdapter().getItemCount());
        // Every row kept in catitems belongs to category 1, the first row's cid, so the list holds
        // no other category's wallpapers.
        for (ItemPhotos item : new DBHelper(activity).getAllData("catitems")) {
            assertEquals("1", item.getCid());
        }
    }

    @Test
    public void aCategoryWithNoWallpapersSaysSo() throws Exception {
        MainActivity activity = startApp();
        chooseCategory(activity, 3);
        // Zero cells with the message visible shows that an empty category still reaches showList.
        assertEquals(0, grid(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
    }

    @Test
    public void pagingAsksOncePerPageNearTheEnd() throws Exception {
        // A plain Activity with its own adapter tests the listener apart from the app and the
        // server.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layout);
        // The size is held in an array so the anonymous adapter reads the value set later in the
        // test.
        int[] size = {20};
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(activity);
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return size[0];
            }
        });
        ArrayList<String> calls = new ArrayList<>();
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                calls.add(page + "/" + totalItemsCount);
            }
        });
        // Rows are 100 pixels high, so a 300-pixel view shows 3 rows of 2, positions 0 to 5. Since
        // 5 + 2 is short of 20, the first layout only records the count.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(400, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        // Scrolling to the end fires page 1 for 20 items. That sets the listener waiting, so the
        // second scroll fires nothing.
        recyclerView.scrollBy(0, 10000);
        recyclerView.scrollBy(0, 10000);
        assertEquals("[1/20]", calls.toString());

        // Growing the list to 30 ends the wait, so the next scroll sees a count above 20 and fires
        // page 2.
        size[0] = 30;
        recyclerView.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.scrollBy(0, 10000);
        assertEquals("[1/20, 2/30]", calls.toString());
    }
}
