package app.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.BaseRepository;
import app.network.RegistrationCallback;
import app.network.UserRepository;

import app.provider.JsonProvider;

public final class GoogleSignUpViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();

    public final MutableLiveData registerWithGoogle(String name, String email, String token) {
        BaseRepository userRepository = this.repository;
        userRepository.getClass();
        MutableLiveData liveData = new MutableLiveData<>();
        userRepository.apiService.googleRegister(name, email, token, "", "google", "ANDROID").u(new RegistrationCallback(liveData));
        return liveData;
    }
}
