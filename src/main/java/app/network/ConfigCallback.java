/*
 * Handles the app configuration reply: on success it syncs the SHOW_COUPON_CODE preference from
 * the coupon value and then publishes the body, and on an HTTP error or transport failure it
 * publishes a ConfigResponse flagged as an error.
 */
package app.network;

import com.ixrotra.livelaw.network.response.ConfigResponse;
import prefs.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfigCallback implements Callback<ConfigResponse> {
    public final androidx.lifecycle.MutableLiveData liveData;

    public ConfigCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
        if (response.isSuccessful()) {
            ConfigResponse responseObj = response.body();
            // The preference is written only when the body, its coupon and the coupon value all
            // exist; otherwise the stored flag keeps its previous value.
            if (responseObj != null && responseObj.getCoupon() != null && responseObj.getCoupon().getValue() != null) {
                // Any casing of "true" turns coupon codes on; every other non-null value, such as
                // "false" or "1", turns them off.
                if (responseObj.getCoupon().getValue().equalsIgnoreCase("true")) {
                    PreferenceStore.putBoolean("SHOW_COUPON_CODE", true);
                } else {
                    PreferenceStore.putBoolean("SHOW_COUPON_CODE", false);
                }
            }
            liveData.setValue(responseObj);
        } else {
            ConfigResponse responseObj;
            responseObj = new ConfigResponse();
            try {
                responseObj = (ConfigResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), ConfigResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gson yields null for an empty body, so a fresh object is substituted before
            // flagging.
            if (responseObj == null) {
                responseObj = new ConfigResponse();
            }
            responseObj.setError(true);
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<ConfigResponse> call, Throwable throwable) {
        ConfigResponse responseObj = new ConfigResponse();
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
