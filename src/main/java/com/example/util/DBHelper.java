/*
 * Creates all tables in onCreate from the TABLES list, so every wallpaper table shares one schema
 * and a new kept list only needs its name added there. Wallpapers go in through addtoFavorite with
 * replace-on-conflict. They come out through getAllData, which maps columns back to ItemPhotos by
 * position. Table names are put into SQL as given, so callers must pass one of the created names.
 */
package com.example.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.item.ItemAbout;
import com.example.item.ItemPhotos;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The app's SQLite store: the about data, and one table of wallpapers per kept list (latest, gif,
 * category, catitems, search) plus the favourites (fav), one row per wallpaper id in each.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "wallpaper.db";
    private static final String[] TABLES = {"latest", "gif", "category", "catitems", "search", "fav"};
    /**
     * The order matches the ItemPhotos constructor, which getAllData relies on when it reads
     * columns 0 to 7.
     */
    private static final String[] COLUMNS = {"id", "cid", "img", "img_thumb", "cat_name", "views", "tags", "type"};

    public DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE about (name TEXT, logo TEXT, description TEXT, version TEXT, author TEXT, "
                + "contact TEXT, email TEXT, website TEXT, privacy TEXT, developed_by TEXT)");
        for (String table : TABLES) {
            // id is the primary key, so each table holds at most one row per wallpaper id.
            db.execSQL("CREATE TABLE " + table + " (id TEXT PRIMARY KEY, cid TEXT, img TEXT, img_thumb TEXT, "
                    + "cat_name TEXT, views TEXT, tags TEXT, type TEXT)");
        }
    }

    /**
     * The version passed to the constructor is 1, so this runs only once a higher version is
     * passed there.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens the database, creating its tables on the first run. */
    public void createDataBase() throws IOException {
        // The database opens lazily, so this call makes onCreate run now instead of on the first
        // query. The shown body never throws IOException.
        getWritableDatabase();
    }

    /** Keeps Constant.itemAbout as the one stored about row. */
    public void addtoAbout() {
        ItemAbout about = Constant.itemAbout;
        ContentValues values = new ContentValues();
        values.put("name", about.getAppName());
        values.put("logo", about.getAppLogo());
        values.put("description", about.getAppDesc());
        values.put("version", about.getAppVersion());
        values.put("author", about.getAuthor());
        values.put("contact", about.getContact());
        values.put("email", about.getEmail());
        values.put("website", about.getWebsite());
        values.put("privacy", about.getPrivacy());
        values.put("developed_by", about.getDevelopedby());
        SQLiteDatabase db = getWritableDatabase();
        // Deleting before inserting keeps the table at a single row, so the stored row is always
        // the latest details.
        db.delete("about", null, null);
        db.insert("about", null, values);
    }

    /** Keeps the item in the table, replacing a row with the same id. */
    public void addtoFavorite(ItemPhotos item, String table) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("cid", item.getCid());
        values.put("img", item.getWallpaper_image());
        values.put("img_thumb", item.getWallpaper_image_thumb());
        values.put("cat_name", item.getCategory_name());
        values.put("views", item.getTotal_views());
        values.put("tags", item.getWall_tags());
        values.put("type", item.getType());
        // Replacing on the id key makes a refetch overwrite the existing row's fields instead of
        // failing on the duplicate.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<ItemPhotos> getAllData(String table) {
        ArrayList<ItemPhotos> list = new ArrayList<>();
        // Rows come back in the order they were written. The cursor is closed even if building an
        // item throws.
        try (Cursor c = getReadableDatabase().query(table, COLUMNS, null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                list.add(new ItemPhotos(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getString(7)));
            }
        }
        return list;
    }

    public boolean isFavorite(String id) {
        try (Cursor c = getReadableDatabase().query("fav", new String[]{"id"}, "id=?", new String[]{id}, null, null, null)) {
            // Only the count matters here, and because id is the primary key it is 0 or 1.
            return c.getCount() > 0;
        }
    }

    public void removeFavorite(String id) {
        // Deleting an id that is not marked changes nothing and raises no error.
        getWritableDatabase().delete("fav", "id=?", new String[]{id});
    }
}
