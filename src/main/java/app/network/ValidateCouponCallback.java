package app.network;

import com.ixrotra.livelaw.network.response.ValidateCouponResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One ValidateCouponResponse per reply is handed to liveData.h, flagged on every error path.
 */
public final class ValidateCouponCallback implements Callback<ValidateCouponResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.q liveData;

    public ValidateCouponCallback(SubscriptionRepository repository, androidx.lifecycle.q liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ValidateCouponResponse> call, Response<ValidateCouponResponse> response) {
        if (response.isSuccessful()) {
            ValidateCouponResponse successResponse = response.body();
            // Runs only on success, before the body reaches liveData.
            this.repository.retryFailedSubscription();
            this.liveData.h(successResponse);
            return;
        }

        ValidateCouponResponse catListResp = null;
        // Any read or parse exception leaves catListResp null for the fallback.
        try {
            f8.h_2 jsonParser = new f8.h_2();
            ResponseBody errorBody = response.errorBody();
            String string = errorBody.string();
            Object obj = jsonParser.c(ValidateCouponResponse.class, string);
            catListResp = (ValidateCouponResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new ValidateCouponResponse();
        }

        catListResp.setError(true);
        // HTTP status as text, e.g. 422 gives "422".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.h(catListResp);
    }

    @Override
    public void onFailure(Call<ValidateCouponResponse> call, Throwable t) {
        ValidateCouponResponse response = new ValidateCouponResponse();
        response.setError(true);
        this.liveData.h(response);
    }
}
