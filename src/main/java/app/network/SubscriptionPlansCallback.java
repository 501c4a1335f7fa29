/*
 * Turns the outcome of a subscription plans request into one SubscriptionPlansListResponse set on
 * the liveData it was built with. On success it calls retryFailedSubscription and then publishes
 * the body. On an error status it parses the error JSON into the same type, or uses a new
 * instance, and flags error plus the HTTP status. When no HTTP reply arrives it logs the throwable
 * and publishes a new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.SubscriptionPlansListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubscriptionPlansCallback implements Callback<SubscriptionPlansListResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public SubscriptionPlansCallback(SubscriptionRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<SubscriptionPlansListResponse> call, Response<SubscriptionPlansListResponse> response) {
        if (response.isSuccessful()) {
            SubscriptionPlansListResponse successResponse = response.body();
            // Called only on the success path, before observers receive the plans.
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        SubscriptionPlansListResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // The error body is drained and closed by this read.
            String string = errorBody.string();
            Object obj = jsonParser.fromJson(string, SubscriptionPlansListResponse.class);
            // A parse or read failure leaves catListResp null, which the fallback below replaces.
            catListResp = (SubscriptionPlansListResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new SubscriptionPlansListResponse();
        }

        catListResp.setError(true);
        // A 404 reply is stored as errorCodeResponse "404".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<SubscriptionPlansListResponse> call, Throwable t) {
        // Unlike the other callbacks, this one prints the failure's stack trace before publishing
        // the flagged response.
        t.printStackTrace();
        SubscriptionPlansListResponse response = new SubscriptionPlansListResponse();
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
