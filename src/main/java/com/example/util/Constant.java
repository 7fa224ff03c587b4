/*
 * Holds mutable static fields shared by every screen, so their values last only as long as the
 * process. The address strings are built once from SERVER_URL. The search and category-item
 * addresses end in a parameter, and callers append the query or cid to it.
 */
package com.example.util;

import com.braravio.wallpaper.R;
import com.example.item.ItemAbout;

/**
 * App-wide state and the server's addresses. SERVER_URL is the one setting for where the server
 * is; it points at this machine.
 */
public class Constant {

    public static final String SERVER_URL = "http://127.0.0.1:8765/";

    public static final String URL_ABOUT_US = SERVER_URL + "api.php?app_details";
    public static final String LATEST_URL = SERVER_URL + "api.php?latest";
    public static final String GIF_URL = SERVER_URL + "api.php?gif_list";
    public static final String CATEGORY_URL = SERVER_URL + "api.php?cat_list";
    public static final String CATEGORY_ITEM_URL = SERVER_URL + "api.php?cat_id=";
    public static final String SEARCH_URL = SERVER_URL + "api.php?search_text=";

    public static int theme = R.style.AppTheme_black;
    public static int color;
    public static int drawable;
    public static ItemAbout itemAbout;
    public static boolean isToggle = true;
    /**
     * The favourites fragment sets this true and HomeFragment's onCreateView resets it.
     * AdapterImage reads it on each unmark.
     */
    public static boolean isFav = false;
    public static int columnWidth;
}
