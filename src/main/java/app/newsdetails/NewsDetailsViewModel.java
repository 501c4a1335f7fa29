package app.newsdetails;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.q;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.provider.JsonProvider;
import app.network.UserRepository;

/**
 * Holds the shared user repository and a live value for the news item being shown.
 */
public final class NewsDetailsViewModel extends d0_2 {

    public final UserRepository repository;
    public final ThisApplication app;

    public final q<CategoryNews> newsLiveData = new q<>();

    public NewsDetailsViewModel() {
        new q<>();
        new q<>();
        app = ThisApplication.getInstance();
        // The repository is created lazily and shared through the provider
        JsonProvider serviceLocator = JsonProvider.getInstance();
        if (serviceLocator.repository == null) {
            serviceLocator.repository = new UserRepository();
        }
        // The cast requires the provider's repository slot to hold a UserRepository.
        repository = (UserRepository) serviceLocator.repository;
    }
}
