package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixrotra.livelaw.network.models.CategoryNews;

import app.network.BookmarkRepository;
import app.network.CategoryNewsCallback;
import app.network.NewsRepository;
import json.JsonProvider;

/**
 * Loads a page of a category's articles, or of the saved articles for "BookmarksPage", and saves or
 * un-saves an article for the logged-in user.
 */
public final class BookmarksViewModel extends ViewModel {

    public final BookmarkRepository bookmarkRepository = JsonProvider.getInstance().getBookmarkRepository();
    public final NewsRepository newsRepository = JsonProvider.getInstance().getNewsRepository();
    public MutableLiveData mNewsList;

    /** A fresh LiveData for the page of 20 that starts at offset start. */
    public final MutableLiveData getNewsList(String code, int start) {
        if ("BookmarksPage".equalsIgnoreCase(code)) {
            mNewsList = new MutableLiveData<>();
            bookmarkRepository.api.getBookmarkList(bookmarkRepository.currentUserId(), start, 20, "true")
                    .enqueue(new CategoryNewsCallback(bookmarkRepository, mNewsList));
        } else {
            mNewsList = newsRepository.loadCategoryNews(code, start, 20);
        }
        return mNewsList;
    }

    public final void addBookmark(String newsId, CategoryNews news) {
        bookmarkRepository.addBookmark(newsId, null, news);
    }

    public final void removeBookmark(String newsId, CategoryNews news) {
        bookmarkRepository.removeBookmark(newsId, news);
    }
}
