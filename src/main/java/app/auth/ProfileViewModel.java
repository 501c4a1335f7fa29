/*
 * ViewModel that sends a profile update through the shared user repository and returns LiveData,
 * which UpdateUserCallback fills with the result.
 */
package app.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.UpdateUserCallback;
import app.network.UserRepository;

import json.JsonProvider;

public final class ProfileViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();

    /**
     * Each call makes a new LiveData that starts empty and gets its value only when the queued
     * update call completes.
     */
    public final MutableLiveData updateProfile(String email, String name, String phone, String password) {
        UserRepository userRepository = this.repository;
        userRepository.getClass();
        MutableLiveData liveData = new MutableLiveData<>();
        userRepository.api.updateUser(email, name, phone, password).enqueue(new UpdateUserCallback(liveData));
        return liveData;
    }
}
