/*
 * Publishes the result of a registration request on a shared MutableLiveData: the body on success,
 * otherwise a RegistrationResponse flagged as an error.
 */
package app.network;

import com.ixrotra.livelaw.network.response.RegistrationResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationCallback implements Callback<RegistrationResponse> {

    public final androidx.lifecycle.MutableLiveData liveData;

    public RegistrationCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
        if (response.isSuccessful()) {
            liveData.setValue(response.body());
        } else {
            RegistrationResponse responseObj;
            responseObj = new RegistrationResponse();
            try {
                // The parsed error body is used only when non-null; an empty body or an exception
                // while reading it keeps the empty default.
                RegistrationResponse parsed = (RegistrationResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), RegistrationResponse.class);
                if (parsed != null) {
                    responseObj = parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            // The HTTP status goes in as text, so a 409 reply reads "409".
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<RegistrationResponse> call, Throwable throwable) {
        RegistrationResponse responseObj = new RegistrationResponse();
        responseObj.setError(true);
        // A transport failure has no status code, so the throwable flag marks it instead.
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
