/*
 * Reuses the home grid with the GIF list address and its own gif table, so offline it shows only
 * the GIFs fetched before.
 */
package com.braravio.wallpaper;

import com.example.util.Constant;

/** The grid of GIF wallpapers. */
public class GIFFragment extends HomeFragment {

    @Override
    String getUrl() {
        return Constant.GIF_URL;
    }

    @Override
    String getTable() {
        return "gif";
    }
}
