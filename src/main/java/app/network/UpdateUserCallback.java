/*
 * Publishes the result of a user update request on a shared MutableLiveData: the body on success,
 * an error-flagged UpdateUserResponse on an HTTP error or a transport failure.
 */
package app.network;

import com.ixrotra.livelaw.network.response.UpdateUserResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UpdateUserCallback implements Callback<UpdateUserResponse> {
    public final androidx.lifecycle.MutableLiveData liveData;

    public UpdateUserCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        } else {
            UpdateUserResponse responseObj;
            responseObj = new UpdateUserResponse();
            try {
                // Gson returns null for an empty body and reading or parsing may throw, so the
                // check below restores an empty object before the flags are set.
                responseObj = (UpdateUserResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), UpdateUserResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseObj == null) {
                responseObj = new UpdateUserResponse();
            }
            responseObj.setError(true);
            // The status is stored as text, e.g. 400 becomes "400".
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<UpdateUserResponse> call, Throwable throwable) {
        UpdateUserResponse responseObj = new UpdateUserResponse();
        // The throwable flag marks a network failure, which has no status code.
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
