/*
 * Binds ItemPhotos to grid cells. Tapping the image asks the system to view the full-size
 * wallpaper address, and tapping the heart toggles the id in the fav table. In the favourites
 * section (Constant.isFav), unmarking also removes the item from the list the adapter was given,
 * which is the caller's own list. isHeader is what HomeFragment's span lookup uses to let the
 * extra last position fill the row.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.wallpaper.R;
import com.example.item.ItemPhotos;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells of wallpapers, each Constant.columnWidth square with its favourite mark, followed by
 * a full-width loading row until hideHeader() is called.
 */
public class AdapterImage extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_ITEM = 0;
    private static final int VIEW_PROGRESS = 1;

    private final Context context;
    private final ArrayList<ItemPhotos> arrayList;
    private final DBHelper dbHelper;
    /**
     * Stays true until hideHeader, so a fresh adapter reports arrayList.size() + 1 positions.
     */
    private boolean showHeader = true;

    public AdapterImage(Context context, ArrayList<ItemPhotos> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        dbHelper = new DBHelper(context);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, imageView_fav;

        MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            imageView_fav = view.findViewById(R.id.imageView_fav);
        }
    }

    /**
     * The progress row sits just past the last item, for example at position 24 for 24 wallpapers.
     */
    public boolean isHeader(int position) {
        return position == arrayList.size();
    }

    public void hideHeader() {
        showHeader = false;
        // The whole list is rebound because the count shrinks by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_PROGRESS : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return arrayList.size() + (showHeader ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROGRESS) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(progressBar) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.row_image, parent, false);
        // Cells take their size from Constant.columnWidth, which has to be set before this runs.
        // While it is 0, the cells have no size.
        view.getLayoutParams().width = Constant.columnWidth;
        view.getLayoutParams().height = Constant.columnWidth;
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The progress row needs no binding.
        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        final ItemPhotos item = arrayList.get(position);
        Picasso.with(context).load(item.getWallpaper_image_thumb()).into(holder.imageView);
        // The heart reflects the database at bind time, so a rebound cell shows the stored state
        // even if it was marked from another section.
        holder.imageView_fav.setImageResource(dbHelper.isFavorite(item.getId()) ? R.drawable.fav_hov : R.drawable.fav);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getWallpaper_image())));
            }
        });
        holder.imageView_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from the database on each tap rather than cached, so the icon
                // follows the table.
                if (!dbHelper.isFavorite(item.getId())) {
                    dbHelper.addtoFavorite(item, "fav");
                    holder.imageView_fav.setImageResource(R.drawable.fav_hov);
                } else {
                    dbHelper.removeFavorite(item.getId());
                    holder.imageView_fav.setImageResource(R.drawable.fav);
                    // Outside favourites the cell stays, since its wallpaper still belongs to that
                    // section's list.
                    if (Constant.isFav) {
                        // The holder's current adapter position is used instead of the bound
                        // position, because earlier removals shift later cells down.
                        int pos = holder.getAdapterPosition();
                        arrayList.remove(pos);
                        notifyItemRemoved(pos);
                    }
                }
            }
        });
    }
}
