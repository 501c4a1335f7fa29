package app.ui;

import androidx.lifecycle.ViewModel;

import app.network.SubscriptionManager;
import app.network.UserRepository;
import json.JsonProvider;

/**
 * The home and splash screens' view model: the API repository (config, web contents, account)
 * and the login repository.
 */
public final class MainViewModel extends ViewModel {
    public final SubscriptionManager repository = new SubscriptionManager();
    public final SubscriptionManager configRepository = repository, subscriptionManager = repository;
    public final UserRepository loginRepository = JsonProvider.getInstance().getUserRepository();
}
