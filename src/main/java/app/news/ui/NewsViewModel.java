/*
 * Supplies the news screen with repositories and fetches article details. News and buzz
 * repositories are created on the JsonProvider singleton when missing and shared afterwards;
 * bookmark and category repositories come straight from the provider.
 */
package app.news.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.network.BookmarkRepository;
import app.network.NewsDetailsCallback;
import app.network.UserRepository;
import json.JsonProvider;

public final class NewsViewModel extends ViewModel {

    public final UserRepository newsRepository;
    public final BookmarkRepository bookmarkRepository;
    public final UserRepository buzzRepository;
    public final UserRepository categoryRepository;
    public final UserRepository userRepository;
    public final UserRepository repository;

    public NewsViewModel() {
        super();
        new MutableLiveData<>();
        JsonProvider newsProvider = JsonProvider.getInstance();
        // Only a view model that finds the slot empty creates the repository; later ones reuse
        // that instance.
        if (newsProvider.newsRepository == null) {
            newsProvider.newsRepository = new UserRepository();
        }
        this.newsRepository = (UserRepository) newsProvider.newsRepository;
        this.bookmarkRepository = JsonProvider.getInstance().getBookmarkRepository();
        JsonProvider buzzProvider = JsonProvider.getInstance();
        if (buzzProvider.buzzRepository == null) {
            buzzProvider.buzzRepository = new UserRepository();
        }
        this.buzzRepository = (UserRepository) buzzProvider.buzzRepository;
        this.categoryRepository = JsonProvider.getInstance().getCategoryRepository();
        // userRepository and repository both point at newsRepository rather than separate
        // instances.
        this.userRepository = newsRepository;
        this.repository = userRepository;
    }

    /**
     * Returns a new, empty LiveData at once; NewsDetailsCallback fills it when the request
     * completes, so callers must observe it. Example: catId 12 sends "12", while -1 sends no id.
     */
    public final MutableLiveData fetchNews(int catId, String catName) {
        UserRepository repository = this.newsRepository;
        MutableLiveData liveData = new MutableLiveData<>();
        // -1 means no id is sent
        String categoryId = catId == -1 ? null : String.valueOf(catId);
        String token = repository.currentUserId();
        repository.api.getNewsById(token, categoryId, catName, "true").enqueue(new NewsDetailsCallback(repository, liveData));
        return liveData;
    }

}
