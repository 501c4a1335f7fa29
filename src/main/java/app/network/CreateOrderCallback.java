package app.network;

import com.ixrotra.livelaw.network.response.CreateOrderResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One CreateOrderResponse per reply is handed to liveData.h, flagged on every error path.
 */
public final class CreateOrderCallback implements Callback<CreateOrderResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.q liveData;

    public CreateOrderCallback(SubscriptionRepository repository, androidx.lifecycle.q liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<CreateOrderResponse> call, Response<CreateOrderResponse> response) {
        if (response.isSuccessful()) {
            CreateOrderResponse successResponse = response.body();
            // Runs only on success, before the body is passed on.
            this.repository.retryFailedSubscription();
            this.liveData.h(successResponse);
            return;
        }

        CreateOrderResponse catListResp = null;
        // Any exception while reading or parsing the error body leaves catListResp null.
        try {
            f8.h_2 jsonParser = new f8.h_2();
            ResponseBody errorBody = response.errorBody();
            String string = errorBody.string();
            Object obj = jsonParser.c(CreateOrderResponse.class, string);
            catListResp = (CreateOrderResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new CreateOrderResponse();
        }

        catListResp.setError(true);
        // HTTP status as text, e.g. 400 gives "400".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.h(catListResp);
    }

    @Override
    public void onFailure(Call<CreateOrderResponse> call, Throwable t) {
        CreateOrderResponse response = new CreateOrderResponse();
        response.setError(true);
        this.liveData.h(response);
    }
}
