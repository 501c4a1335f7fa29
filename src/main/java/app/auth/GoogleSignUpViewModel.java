/*
 * ViewModel that sends a Google sign-up request through the shared user repository and returns the
 * result as LiveData.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.RegistrationCallback;
import app.network.UserRepository;

import json.JsonProvider;

public final class GoogleSignUpViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();

    /**
     * Returns a new, empty MutableLiveData at once, and RegistrationCallback fills it when the
     * queued call finishes, so callers must observe it rather than read its value right away.
     */
    public final MutableLiveData registerWithGoogle(String name, String email, String token) {
        UserRepository userRepository = this.repository;
        userRepository.getClass();
        MutableLiveData liveData = new MutableLiveData<>();
        userRepository.api.googleRegister(name, email, token, "", "google", "ANDROID").enqueue(new RegistrationCallback(liveData));
        return liveData;
    }
}
