/*
 * Sends a sign-up request and exposes its outcome through a LiveData that RegistrationCallback
 * fills.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.RegistrationCallback;
import app.network.UserRepository;

import json.JsonProvider;

/**
 * Sign-up of the old registration screen.
 */
public final class RegisterViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();

    public final MutableLiveData register(String name, String email, String password, String phone) {
        MutableLiveData liveData = new MutableLiveData<>();
        // Each call makes a new LiveData, so observers of an earlier attempt never see a later
        // result. The platform is always sent as ANDROID.
        repository.api.register(name, email, password, phone, "ANDROID").enqueue(new RegistrationCallback(liveData));
        return liveData;
    }
}
