/*
 * Publishes the result of a forgot-password request on a shared MutableLiveData, with no
 * repository work on success.
 */
package app.network;

import com.ixrotra.livelaw.network.response.ForgotPasswordResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ForgotPasswordCallback implements Callback<ForgotPasswordResponse> {
    public final androidx.lifecycle.MutableLiveData liveData;

    public ForgotPasswordCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        } else {
            ForgotPasswordResponse responseObj;
            responseObj = new ForgotPasswordResponse();
            try {
                // A non-null parse of the error body replaces the default; a null result or any
                // exception while reading keeps the empty object.
                ForgotPasswordResponse parsed = (ForgotPasswordResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), ForgotPasswordResponse.class);
                if (parsed != null) responseObj = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            // The status is stored as a string, e.g. 422 becomes "422", next to the error flag.
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<ForgotPasswordResponse> call, Throwable throwable) {
        ForgotPasswordResponse responseObj = new ForgotPasswordResponse();
        // Transport failures have no status, so the throwable flag marks them instead.
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
