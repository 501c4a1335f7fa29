/*
 * Publishes the result of a content footer request to the liveData given by
 * SubscriptionRepository.loadContent. On success it calls retryFailedSubscription and then sets
 * the body. On any error status it publishes a new instance flagged only with error. When the call
 * gets no HTTP reply it also sets the throwable flag.
 */
package app.network;

import com.ixrotra.livelaw.network.response.ContentFooterResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContentFooterCallback implements Callback<ContentFooterResponse> {

    public final SubscriptionRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public ContentFooterCallback(SubscriptionRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ContentFooterResponse> call, Response<ContentFooterResponse> response) {
        if (response.isSuccessful()) {
            ContentFooterResponse successResponse = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(successResponse);
            return;
        }

        // The error body is not parsed here and no status code is stored, so observers see only
        // the error flag.
        ContentFooterResponse catListResp = new ContentFooterResponse();
        catListResp.setError(true);

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<ContentFooterResponse> call, Throwable t) {
        ContentFooterResponse response = new ContentFooterResponse();
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
