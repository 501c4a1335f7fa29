/*
 * Delivers the reply to a buzz-list request through a shared MutableLiveData: a success calls
 * retryFailedSubscription on the user repository before publishing the body, and any failure
 * publishes a BuzzListResponse flagged as an error.
 */
package app.network;

import com.ixrotra.livelaw.network.response.BuzzListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BuzzListCallback implements Callback<BuzzListResponse> {
    public final UserRepository userRepository;
    public final androidx.lifecycle.MutableLiveData liveData;

    public BuzzListCallback(UserRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.userRepository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<BuzzListResponse> call, Response<BuzzListResponse> response) {
        if (response.isSuccessful()) {
            BuzzListResponse responseObj = response.body();
            userRepository.retryFailedSubscription();
            liveData.setValue(responseObj);
        } else {
            BuzzListResponse responseObj;
            responseObj = new BuzzListResponse();
            try {
                // Gson returns null for an empty error body and reading or parsing may throw, so
                // the null check below replaces either outcome with an empty object before the
                // flags are set.
                responseObj = (BuzzListResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), BuzzListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseObj == null) {
                responseObj = new BuzzListResponse();
            }
            responseObj.setError(true);
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<BuzzListResponse> call, Throwable throwable) {
        BuzzListResponse responseObj = new BuzzListResponse();
        // Transport failures carry the throwable flag and no status code, unlike HTTP errors.
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
