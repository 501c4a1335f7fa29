package app.network;

public final class UserRepository extends SubscriptionManager {

    /**
     * Returns the container at once, before the login call completes.
     */
    public androidx.lifecycle.q login(String email, String device_id) {
        androidx.lifecycle.q data = new androidx.lifecycle.q<>();
        api.login(email, device_id).enqueue(new LoginCallback(this, data));
        return data;
    }

}
