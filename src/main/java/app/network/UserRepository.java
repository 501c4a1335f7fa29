/*
 * login creates a fresh MutableLiveData for each call, enqueues the request with a LoginCallback
 * and returns the data before any value is set.
 */
package app.network;

public final class UserRepository extends repository.DetailsRepository {

    public androidx.lifecycle.MutableLiveData login(String email, String device_id) {
        androidx.lifecycle.MutableLiveData data = new androidx.lifecycle.MutableLiveData<>();
        api.login(email, device_id).enqueue(new LoginCallback(this, data));
        return data;
    }

}
