package search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.BookmarkRepository;
import app.network.CategoryNewsCallback2;
import json.JsonProvider;

/**
 * Searches articles page by page (20 from offset start), sorted by relevance or date and optionally
 * limited to a date range; also holds the tag feed of the tablet home.
 */
public final class NewsSearchViewModel extends ViewModel {

    /** Searches, tag feeds and the bookmark toggle of the search screens. */
    public final BookmarkRepository repository = JsonProvider.getInstance().getBookmarkRepository();
    public MutableLiveData tagNewsLiveData;

    /** fromDate / toDate are "yyyy-MM-dd" or null; the LiveData gets one CategoryNewsListResponse. */
    public final MutableLiveData searchNews(String query, String sort, String fromDate, int start, String toDate) {
        MutableLiveData liveData = new MutableLiveData<>();
        repository.api.searchNews(repository.currentUserId(), query, sort, fromDate, toDate, start, 20)
                .enqueue(new CategoryNewsCallback2(repository, liveData));
        return liveData;
    }
}
