package com.ixrotra.livelaw.database;

import d1.p_2;

import dao.BookmarkDao;

/**
 * BookmarkDatabase_Impl supplies the actual BookmarkDao instance.
 */
public abstract class BookmarkDatabase extends p_2 {

    public abstract BookmarkDao getBookmarkDao();

    public BookmarkDatabase(){
    }

}
