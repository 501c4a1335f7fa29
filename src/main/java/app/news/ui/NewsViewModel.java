package app.news.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.q;

import app.network.BookmarkRepository;
import app.network.NewsByIdCallback;
import app.network.UserRepository;
import provider.JsonProvider;

public final class NewsViewModel extends d0_2 {

    public final UserRepository newsRepository;
    public final BookmarkRepository bookmarkRepository;
    public final UserRepository buzzRepository;
    public final UserRepository categoryRepository;

    /**
     * The news and buzz repositories are created lazily on the shared JsonProvider, so every
     * NewsViewModel reuses the same instances.
     */
    public NewsViewModel() {
        super();
        new q<>();
        JsonProvider newsProvider = JsonProvider.getInstance();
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
    }

    /**
     * Returns the LiveData right away. NewsByIdCallback fills it when the request completes.
     */
    public final q fetchNews(int catId, String catName) {
        UserRepository repository = this.newsRepository;
        q liveData = new q<>();
        // -1 means no id is sent
        String categoryId = catId == -1 ? null : String.valueOf(catId);
        String token = repository.getToken();
        repository.api.getNewsById(token, categoryId, catName, "true").u(new NewsByIdCallback(repository, liveData));
        return liveData;
    }

}
