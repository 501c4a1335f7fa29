/*
 * Delivers a news-details reply through a shared MutableLiveData; a successful reply first
 * triggers retryFailedSubscription on the user repository and then publishes the body, so that
 * step runs each time details load successfully.
 */
package app.network;

import com.ixrotra.livelaw.network.response.IdNewsDetailsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NewsDetailsCallback implements Callback<IdNewsDetailsResponse> {
    public final UserRepository userRepository;
    public final androidx.lifecycle.MutableLiveData liveData;

    public NewsDetailsCallback(UserRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.userRepository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<IdNewsDetailsResponse> call, Response<IdNewsDetailsResponse> response) {
        if (response.isSuccessful()) {
            IdNewsDetailsResponse responseObj = response.body();
            userRepository.retryFailedSubscription();
            liveData.setValue(responseObj);
        } else {
            IdNewsDetailsResponse responseObj;
            responseObj = new IdNewsDetailsResponse();
            try {
                // Only a non-null parse replaces the empty default, so an empty body or a read or
                // parse exception still yields an object to flag.
                IdNewsDetailsResponse parsed = (IdNewsDetailsResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), IdNewsDetailsResponse.class);
                if (parsed != null) {
                    responseObj = parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            // Stores the HTTP status as text, e.g. 404 becomes "404".
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<IdNewsDetailsResponse> call, Throwable throwable) {
        IdNewsDetailsResponse responseObj = new IdNewsDetailsResponse();
        responseObj.setError(true);
        // The throwable flag separates a network failure from an HTTP error, which carries a
        // status code instead.
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
