/*
 * Loads a section's wallpapers and shows them, and subclasses change only the hooks getUrl,
 * getTable, getKeptList, parseItem and showList. With a connection, loadList starts MyTask, which
 * fetches the JSON off the main thread, parses each entry of its HD_WALLPAPER array, writes it
 * into the section's table and shows the fresh list. Without a connection, the rows kept by
 * earlier fetches are shown instead. The adapter and layout manager are shared between
 * onCreateView and showList through fields.
 */
package com.braravio.wallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adapter.AdapterImage;
import com.example.item.ItemPhotos;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.example.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two-column grid of the newest wallpapers, kept in the database for offline use. The other
 * sections reuse it with their own address and table.
 */
public class HomeFragment extends Fragment {

    RecyclerView recyclerView;
    GridLayoutManager lLayout;
    AdapterImage adapterImage;
    TextView txt_no;
    DBHelper dbHelper;
    Loader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grid, container, false);
        dbHelper = new DBHelper(getActivity());
        loader = new Loader(getActivity());
        txt_no = rootView.findViewById(R.id.textView1);
        recyclerView = rootView.findViewById(R.id.recyclerView_latest);
        lLayout = new GridLayoutManager(getActivity(), 2);
        // The span lookup makes the adapter's loading row cover both columns. It reads
        // adapterImage, which showList must have set before the grid lays out any row.
        lLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (adapterImage.isHeader(position) ? lLayout.getSpanCount() : 1);
            }
        });
        recyclerView.setLayoutManager(lLayout);
        // Clears the favourites flag so that unmarking a cell in this section keeps the cell. The
        // favourites subclass sets the flag again in its loadList, which runs after this line.
        Constant.isFav = false;
        loadList();
        return rootView;
    }

    String getUrl() {
        return Constant.LATEST_URL;
    }

    /** The table this section's list is kept in. */
    String getTable() {
        return "latest";
    }

    ArrayList<ItemPhotos> getKeptList() {
        return dbHelper.getAllData(getTable());
    }

    void loadList() {
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute(getUrl());
        } else {
            ArrayList<ItemPhotos> kept = getKeptList();
            // An empty table offline means nothing was ever fetched for this section, so a toast
            // shows and the grid keeps its previous adapter.
            if (kept.size() == 0) {
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                showList(kept);
            }
        }
    }

    /**
     * getString throws JSONException for any missing key. That aborts the whole parse in
     * onPostExecute, so the list is not shown, while rows written before the failing entry stay in
     * the table.
     */
    ItemPhotos parseItem(JSONObject objJson) throws JSONException {
        return new ItemPhotos(objJson.getString("id"), objJson.getString("cid"), objJson.getString("wallpaper_image"),
                objJson.getString("wallpaper_image_thumb"), objJson.getString("category_name"),
                objJson.getString("total_views"), objJson.getString("wall_tags"), objJson.getString("type"));
    }

    void showList(ArrayList<ItemPhotos> list) {
        adapterImage = new AdapterImage(getActivity(), list);
        recyclerView.setAdapter(adapterImage);
        // The list is complete when shown, so the loading row is hidden at once and the count
        // equals the list size.
        adapterImage.hideHeader();
        txt_no.setVisibility(list.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private class MyTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loader.dismiss();
            // The fragment may have been detached while the request ran, and without an activity
            // no toast or adapter can be made.
            if (getActivity() == null) {
                return;
            }
            // getJSONString returns "" on any failure, so an empty body means the request failed,
            // not that the list is empty.
            if (result.length() == 0) {
                Toast.makeText(getActivity(), "No data found from web!!!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONArray jsonArray = new JSONObject(result).getJSONArray("HD_WALLPAPER");
                ArrayList<ItemPhotos> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    ItemPhotos item = parseItem(jsonArray.getJSONObject(i));
                    // Each entry is kept as it arrives. A row with the same id is replaced, so a
                    // refetch does not duplicate, and rows the server no longer sends stay in the
                    // table.
                    dbHelper.addtoFavorite(item, getTable());
                    list.add(item);
                }
                showList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
