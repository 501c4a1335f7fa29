/*
 * Declares a Room database that exposes a BookmarkDao.
 */
package com.ixrotra.livelaw.database;

import androidx.room.RoomDatabase;

import dao.BookmarkDao;

public abstract class BookmarkDatabase extends RoomDatabase {

    public abstract BookmarkDao getBookmarkDao();

    public BookmarkDatabase(){
    }

}
