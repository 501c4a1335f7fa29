/*
 * ViewModel that only holds the shared user repository from JsonProvider, with no methods.
 */
package app.auth;

import androidx.lifecycle.ViewModel;

import app.network.UserRepository;

import json.JsonProvider;

public final class UserViewModel extends ViewModel {
    public final UserRepository repository = JsonProvider.getInstance().getUserRepository();
}
