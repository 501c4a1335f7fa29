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

    public final androidx.lifecycle.q liveData;

    public RegistrationCallback2(androidx.lifecycle.q liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
        if (response.isSuccessful()) {
            this.liveData.h(response.body());
            return;
        }

        // This first parse sits outside the try, so anything it throws leaves onResponse without
        // handing anything to liveData.
        f8.h_2 jsonParser = new f8.h_2();
        ResponseBody errorBody = response.errorBody();
        // First parse of the error body, read from its character stream
        m8.a_2 jsonReader = new m8.a_2(errorBody.charStream());
        jsonReader.b = false;
        Object parsed = jsonParser.d(jsonReader, RegistrationResponse.class);
        f8.h_2.a(jsonReader, parsed);
        // A null lookup falls back to RegistrationResponse.class for the cast.
        Class wrapperType = h8.m_2.a.get(RegistrationResponse.class);
        RegistrationResponse catListResp = (RegistrationResponse) (wrapperType == null ? RegistrationResponse.class : wrapperType).cast(parsed);
        try {
            String string = errorBody.string();
            Object obj = new f8.h_2().c(RegistrationResponse.class, string);
            // A successful second parse replaces the first result; if it throws, the first result
            // is kept.
            catListResp = (RegistrationResponse) obj;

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

        this.liveData.h(catListResp);
    }

    @Override
    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
        RegistrationResponse response = new RegistrationResponse();
        int i = 5 ^ 1;
        response.setError(true);
        this.liveData.h(response);
    }
}
