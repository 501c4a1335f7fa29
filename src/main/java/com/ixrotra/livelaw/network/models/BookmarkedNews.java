package com.ixrotra.livelaw.network.models;

/**
 * A row of the local BookmarkedNews table (BookmarkDatabase): an article saved on this device.
 */
public class BookmarkedNews {
    public long generatedId;
    /** The news id. */
    public int id;
    public String title;
    public String source;
    public String time;
    public String mediaId;
    public String url;
}
