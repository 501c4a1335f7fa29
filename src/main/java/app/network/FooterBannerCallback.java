/*
 * Wraps the list returned by a footer banner request in a FooterListResponse and sets it on
 * liveData, so observers always receive that wrapper type rather than a bare list. This callback
 * holds no repository, so unlike its siblings it makes no retry call on success. An error status
 * produces a wrapper flagged only with error, with no parsed body or status code.
 */
package app.network;

import com.ixrotra.livelaw.network.response.FooterBannerResponse;
import com.ixrotra.livelaw.network.response.FooterListResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FooterBannerCallback implements Callback<List<FooterBannerResponse>> {

    public final androidx.lifecycle.MutableLiveData liveData;

    public FooterBannerCallback(androidx.lifecycle.MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * No HTTP status exists here; the error and throwable flags mark the failure.
     */
    @Override
    public void onFailure(Call<List<FooterBannerResponse>> call, Throwable t) {
        FooterListResponse errorResponse = new FooterListResponse();
        errorResponse.setError(true);
        errorResponse.setThrowable(true);

        this.liveData.setValue(errorResponse);
    }

    @Override
    public void onResponse(Call<List<FooterBannerResponse>> call, Response<List<FooterBannerResponse>> response) {
        if (response.isSuccessful()) {
            // The success wrapper leaves the error flag unset; observers read the banners through
            // its footer field.
            FooterListResponse typedSuccessResponse = new FooterListResponse();
            List<FooterBannerResponse> body = response.body();
            // The list is stored as returned, so a null body becomes a null footer list.
            typedSuccessResponse.setFooter(body);

            this.liveData.setValue(typedSuccessResponse);
        } else {
            // The error body is not read, so whatever message the server sent for this status is
            // not passed on.
            Object rse = new FooterListResponse();
            ((FooterListResponse)rse).setError(true);
            this.liveData.setValue(rse);
        }
    }
}
