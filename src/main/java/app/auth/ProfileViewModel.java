package app.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.BaseRepository;
import app.network.UpdateUserCallback;
import app.network.UserRepository;

import app.provider.JsonProvider;

public final class ProfileViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();

    public final MutableLiveData updateProfile(String email, String name, String phone, String password) {
        BaseRepository userRepository = this.repository;
        userRepository.getClass();
        MutableLiveData liveData = new MutableLiveData<>();
        userRepository.apiService.updateUser(email, name, phone, password).u(new UpdateUserCallback(liveData));
        return liveData;
    }
}
