/*
 * Turns the outcome of a coupon validation request into one ValidateCouponResponse set on the
 * liveData it was built with. On success it calls the SubscriptionRepository's
 * retryFailedSubscription and then publishes the body. On an error status it keeps the server's
 * error JSON parsed into the same type, or uses a new instance, and flags error and the HTTP
 * status. When no HTTP reply arrives it publishes a new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.ValidateCouponResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidateCouponCallback implements Callback<ValidateCouponResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public ValidateCouponCallback(SubscriptionRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ValidateCouponResponse> call, Response<ValidateCouponResponse> response) {
        if (response.isSuccessful()) {
            ValidateCouponResponse successResponse = response.body();
            // Runs before setValue, and only when the status is in the 2xx range.
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        ValidateCouponResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // The error body is read fully and closed here, so it cannot be read again.
            String string = errorBody.string();
            Object obj = jsonParser.fromJson(string, ValidateCouponResponse.class);
            // On a parse or read failure this line is skipped and catListResp stays null.
            catListResp = (ValidateCouponResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new ValidateCouponResponse();
        }

        catListResp.setError(true);
        // A rejected coupon answered with 400 is published with errorCodeResponse "400".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<ValidateCouponResponse> call, Throwable t) {
        ValidateCouponResponse response = new ValidateCouponResponse();
        // A call with no HTTP reply has no status code, so only the two flags are set.
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
