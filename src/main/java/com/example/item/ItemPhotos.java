/*
 * Carries one list entry between the JSON parser, the database and the adapters, and it cannot
 * change once built. DBHelper stores its eight fields one per column in constructor order.
 * Categories reuse it: their cid doubles as the id, the cover fills both image fields and type is
 * "category". Values are not checked, so any field may be empty or null.
 */
package com.example.item;

/**
 * One wallpaper as the server lists it, its Strings kept exactly as given.
 */
public class ItemPhotos {
    private String id;
    private String cid;
    private String wallpaper_image;
    private String wallpaper_image_thumb;
    private String category_name;
    private String total_views;
    private String wall_tags;
    private String type;

    public ItemPhotos(String id, String cid, String wallpaper_image, String wallpaper_image_thumb, String category_name, String total_views, String wall_tags, String type) {
        this.id = id;
        this.cid = cid;
        this.wallpaper_image = wallpaper_image;
        this.wallpaper_image_thumb = wallpaper_image_thumb;
        this.category_name = category_name;
        this.total_views = total_views;
        this.wall_tags = wall_tags;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getWallpaper_image() {
        return wallpaper_image;
    }

    public String getWallpaper_image_thumb() {
        return wallpaper_image_thumb;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getTotal_views() {
        return total_views;
    }

    public String getWall_tags() {
        return wall_tags;
    }

    public String getType() {
        return type;
    }
}
