/*
 * Runs two stages through the one HomeFragment pipeline, switched by cid. With no category chosen,
 * it fetches, keeps and lists categories in a vertical list. Tapping a row sets cid and reloads,
 * so the same hooks then fetch, filter and show that category's wallpapers in the grid. The
 * address, table, parsing, offline filtering and display each branch on cid, so they always agree
 * on the stage.
 */
package com.braravio.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.item.ItemPhotos;
import com.example.util.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's categories; choosing one shows its wallpapers in the grid. A category is held as an
 * ItemPhotos whose id and cid are its cid and whose images are its cover.
 */
public class AllPhotosFragment extends HomeFragment {

    /** The chosen category, null while the categories show. */
    String cid;

    public static AllPhotosFragment newInstance() {
        return new AllPhotosFragment();
    }

    @Override
    String getUrl() {
        // For example, cid "1" gives CATEGORY_ITEM_URL + "1".
        return cid == null ? Constant.CATEGORY_URL : Constant.CATEGORY_ITEM_URL + cid;
    }

    @Override
    String getTable() {
        return cid == null ? "category" : "catitems";
    }

    @Override
    ArrayList<ItemPhotos> getKeptList() {
        // The catitems table holds the wallpapers of every category fetched so far, so offline the
        // kept rows are cut down to those whose cid matches the chosen one. Walking backwards
        // means remove(i) does not shift rows that are still to be checked.
        ArrayList<ItemPhotos> list = super.getKeptList();
        if (cid != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!cid.equals(list.get(i).getCid())) {
                    list.remove(i);
                }
            }
        }
        return list;
    }

    @Override
    ItemPhotos parseItem(JSONObject objJson) throws JSONException {
        if (cid != null) {
            return super.parseItem(objJson);
        }
        // A missing category_image gives an empty string rather than an exception, and the cover
        // load below is skipped for it.
        String image = objJson.optString("category_image");
        return new ItemPhotos(objJson.getString("cid"), objJson.getString("cid"), image, image,
                objJson.getString("category_name"), "", "", "category");
    }

    @Override
    void showList(final ArrayList<ItemPhotos> list) {
        if (cid != null) {
            // The category stage swapped in a linear layout manager, so the grid manager has to be
            // restored before the wallpaper adapter is shown, because its full-width row relies on
            // lLayout's span lookup.
            recyclerView.setLayoutManager(lLayout);
            super.showList(list);
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.row_category, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ItemPhotos category = list.get(position);
                ((TextView) holder.itemView.findViewById(R.id.text_cat_name)).setText(category.getCategory_name());
                // Empty cover addresses are not passed to Picasso.
                if (category.getWallpaper_image_thumb().length() > 0) {
                    Picasso.with(getActivity()).load(category.getWallpaper_image_thumb()).into((ImageView) holder.itemView.findViewById(R.id.image_cat));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting cid before loadList switches every hook to the chosen category,
                        // so the next fetch, parse and table write are for its wallpapers.
                        cid = category.getCid();
                        loadList();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        // This path does not go through super.showList, so the empty message is set here, and it
        // shows when there are zero categories.
        txt_no.setVisibility(list.size() == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
