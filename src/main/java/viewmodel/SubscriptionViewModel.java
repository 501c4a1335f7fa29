/*
 * Gives the subscription screen its own SubscriptionRepository, created together with this
 * ViewModel.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.network.SubscriptionRepository;

public final class SubscriptionViewModel extends ViewModel {
    public final SubscriptionRepository repository = new SubscriptionRepository();
}
