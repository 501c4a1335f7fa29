/*
 * Turns the outcome of a create-order request into one CreateOrderResponse set on the liveData it
 * was built with. On success it calls the repository's retryFailedSubscription and then publishes
 * the body. On an error status it keeps whatever the server's error JSON holds, or uses a new
 * instance, and marks it with error and the HTTP status. When no HTTP reply arrives it publishes a
 * new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CreateOrderResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CreateOrderCallback implements Callback<CreateOrderResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public CreateOrderCallback(SubscriptionRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<CreateOrderResponse> call, Response<CreateOrderResponse> response) {
        if (response.isSuccessful()) {
            CreateOrderResponse successResponse = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        CreateOrderResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // string() drains and closes the error body; reading it a second time would fail.
            String string = errorBody.string();
            Object obj = jsonParser.fromJson(string, CreateOrderResponse.class);
            // Any parse or read exception skips this assignment, leaving catListResp null for the
            // fallback below.
            catListResp = (CreateOrderResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new CreateOrderResponse();
        }

        catListResp.setError(true);
        // A 422 reply, for example, becomes errorCodeResponse "422" on the published object.
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<CreateOrderResponse> call, Throwable t) {
        CreateOrderResponse response = new CreateOrderResponse();
        // No status exists here, so the error and throwable flags are all that observers get.
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
