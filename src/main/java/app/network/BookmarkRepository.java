package app.network;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.database.BookmarkDatabase;
import com.ixrotra.livelaw.network.models.CategoryNews;

import util.AppConstants;

/**
 * Saved articles: the logged-in user's bookmarks on the server, and the local table of articles
 * saved on this device that are synced to the server after login.
 */
public final class BookmarkRepository extends NewsRepository {
    private static BookmarkDatabase sharedDatabase;
    private static ThisApplication databaseApp;

    public final BookmarkDatabase database;

    public BookmarkRepository(ThisApplication app) {
        database = open(app);
    }

    private static synchronized BookmarkDatabase open(ThisApplication app) {
        if (sharedDatabase == null || databaseApp != app) {
            sharedDatabase = Room.databaseBuilder(app, BookmarkDatabase.class, "bookmarks.db").build();
            databaseApp = app;
        }
        return sharedDatabase;
    }

    /**
     * Saves newsId, or each of the comma-separated newsIds, for the user. news (may be null) is
     * the article, for analytics.
     */
    public MutableLiveData addBookmark(String newsId, String newsIds, CategoryNews news) {
        MutableLiveData liveData = new MutableLiveData<>();
        (newsIds == null ? api.addBookmark(currentUserId(), newsId) : api.syncBookmarks(currentUserId(), newsIds))
                .enqueue(new AddBookmarkCallback(this, liveData, news));
        return liveData;
    }

    public MutableLiveData removeBookmark(String newsId, CategoryNews news) {
        MutableLiveData liveData = new MutableLiveData<>();
        api.removeBookmark(currentUserId(), newsId).enqueue(new RemoveBookmarkCallback(this, liveData, news));
        return liveData;
    }

    /** Once the server holds the user's bookmarks, the local table is emptied (in the background). */
    public void refreshCache() {
        AppConstants.BackgroundExecutor executor = new AppConstants.BackgroundExecutor();
        executor.mode = 1;
        executor.execute(new RefreshTask(this));
    }
}
