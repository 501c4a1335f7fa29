/*
 * Turns the outcome of a login request into one LoginResponse set on the liveData passed in with
 * the UserRepository. On success it calls retryFailedSubscription and then publishes the body. On
 * an error status it parses the error body into LoginResponse, or uses a new instance, and flags
 * error plus the HTTP status. When no HTTP reply arrives it publishes a new instance with error
 * and throwable set.
 */
package app.network;

import com.ixrotra.livelaw.network.response.LoginResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback<LoginResponse> {

    public final UserRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public LoginCallback(UserRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response.isSuccessful()) {
            LoginResponse successResponse = response.body();
            // Runs only on success, before observers are notified of the new value.
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        LoginResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // Reading the body as a String consumes and closes it.
            String string = errorBody.string();
            Object obj = jsonParser.fromJson(string, LoginResponse.class);
            // Fields the server sends in its error JSON survive here; a parse or read failure
            // leaves catListResp null.
            catListResp = (LoginResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new LoginResponse();
        }

        catListResp.setError(true);
        // A 403 reply is recorded as errorCodeResponse "403" next to the error flag.
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        LoginResponse response = new LoginResponse();
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
