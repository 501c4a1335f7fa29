/*
 * ViewModel for NewsDetailsFragment holding the application instance, a repository shared through
 * JsonProvider, and a LiveData of CategoryNews.
 */
package app.newsdetails;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import json.JsonProvider;
import app.network.UserRepository;

public final class NewsDetailsViewModel extends ViewModel {

    public final UserRepository repository;
    public final ThisApplication app;

    public final MutableLiveData<CategoryNews> newsLiveData = new MutableLiveData<>();

    public NewsDetailsViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        app = ThisApplication.getInstance();
        // The repository is created lazily and shared through the provider
        JsonProvider serviceLocator = JsonProvider.getInstance();
        if (serviceLocator.repository == null) {
            serviceLocator.repository = new UserRepository();
        }
        // The cast requires the provider's slot to hold a UserRepository; every instance of this
        // ViewModel then uses that same repository object.
        repository = (UserRepository) serviceLocator.repository;
    }
}
