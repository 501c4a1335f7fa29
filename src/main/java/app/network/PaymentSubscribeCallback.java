/*
 * Turns the outcome of a payment subscription request into one PaymentSubscribeResponse set on the
 * liveData it was built with. On success it calls the SubscriptionRepository's
 * retryFailedSubscription and then publishes the body. On an error status it parses the error JSON
 * into the same type, falling back to a new instance, and flags error and the HTTP status. When no
 * HTTP reply arrives it publishes a new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.PaymentSubscribeResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentSubscribeCallback implements Callback<PaymentSubscribeResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public PaymentSubscribeCallback(SubscriptionRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<PaymentSubscribeResponse> call, Response<PaymentSubscribeResponse> response) {
        // isSuccessful covers statuses 200 through 299; any other status takes the parsing path
        // below.
        if (response.isSuccessful()) {
            PaymentSubscribeResponse successResponse = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        PaymentSubscribeResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // string() consumes and closes the body, so it is read once here.
            String string = errorBody.string();
            Object obj = jsonParser.fromJson(string, PaymentSubscribeResponse.class);
            // Any exception while reading or parsing skips this assignment and leaves catListResp
            // null.
            catListResp = (PaymentSubscribeResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new PaymentSubscribeResponse();
        }

        catListResp.setError(true);
        // For a 402 reply this stores "402" on whichever object, parsed or new, is published.
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<PaymentSubscribeResponse> call, Throwable t) {
        // No status exists for a failed call, so only the error and throwable flags are set.
        PaymentSubscribeResponse response = new PaymentSubscribeResponse();
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
