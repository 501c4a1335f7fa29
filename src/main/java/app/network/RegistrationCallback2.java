package app.network;

import com.ixrotra.livelaw.network.response.RegistrationResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes no repository, so success skips retryFailedSubscription.
 */
public final class RegistrationCallback2 implements Callback<RegistrationResponse> {

    public final androidx.lifecycle.MutableLiveData liveData;

    public RegistrationCallback2(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
        if (response.isSuccessful()) {
            this.liveData.setValue(response.body());
            return;
        }

        // This first parse sits in its own try, so anything it throws still lets onResponse
        // hand a response to liveData.
        com.google.gson.Gson jsonParser = new com.google.gson.Gson();
        ResponseBody errorBody = response.errorBody();
        RegistrationResponse catListResp = null;
        try {
            // First parse of the error body, read from its character stream
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(errorBody.charStream());
            jsonReader.setLenient(false);
            Object parsed = jsonParser.fromJson(jsonReader, RegistrationResponse.class);
            // A null lookup falls back to RegistrationResponse.class for the cast.
            Class wrapperType = com.google.gson.internal.Primitives.wrap(RegistrationResponse.class);
            catListResp = (RegistrationResponse) (wrapperType == null ? RegistrationResponse.class : wrapperType).cast(parsed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String string = errorBody.string();
            Object obj = new com.google.gson.Gson().fromJson(string, RegistrationResponse.class);
            // A non-null second parse replaces the first result; if it throws or yields null, the
            // first result is kept.
            if (obj != null) {
                catListResp = (RegistrationResponse) obj;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new RegistrationResponse();
        }

        catListResp.setError(true);
        // HTTP status as text, e.g. 409 gives "409".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
        RegistrationResponse response = new RegistrationResponse();
        int i = 5 ^ 1;
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
