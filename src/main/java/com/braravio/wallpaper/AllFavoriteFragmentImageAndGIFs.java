/*
 * Reuses the home grid but fills it only from the fav table, never from the network, and sets
 * Constant.isFav so AdapterImage drops unmarked cells.
 */
package com.braravio.wallpaper;

import com.example.util.Constant;

/** The grid of the images and GIFs marked as favourite; unmarking one takes it off. */
public class AllFavoriteFragmentImageAndGIFs extends HomeFragment {

    @Override
    void loadList() {
        Constant.isFav = true;
        txt_no.setText(R.string.no_fav);
        showList(dbHelper.getAllData("fav"));
    }
}
