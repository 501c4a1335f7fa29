/*
 * Handles a category news call the same way CategoryNewsCallback2 does, and is built from the same
 * repository and liveData pair. On success it calls retryFailedSubscription and then publishes the
 * body. On an error status it parses the error body, or falls back to a new instance, then flags
 * error and the HTTP status. When no HTTP reply arrives it publishes an instance flagged with
 * error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import com.ixrotra.livelaw.network.response.ErrorCheckResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryNewsSecondaryCallback implements Callback<CategoryNewsListResponse> {

    public final NewsRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public CategoryNewsSecondaryCallback(NewsRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<CategoryNewsListResponse> call, Throwable t) {
        CategoryNewsListResponse response = new CategoryNewsListResponse();
        response.setError(true);
        response.setThrowable(true);
        this.liveData.setValue(response);
    }

    @Override
    public void onResponse(Call<CategoryNewsListResponse> call, Response<CategoryNewsListResponse> response) {
        CategoryNewsListResponse tempCategoryNews;
        // Held as Object so the Gson result can be assigned inside the try; it stays null when
        // parsing throws.
        Object tempCategoryNews2 = null;
        if (response.isSuccessful()) {
            CategoryNewsListResponse body = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(body);
        } else {
            try {
                final com.google.gson.Gson parse = new com.google.gson.Gson();
                final ResponseBody errorBody = response.errorBody();
                // A malformed body, or a failure while reading it, is caught below rather than
                // ending onResponse early.
                tempCategoryNews2 = parse.fromJson(errorBody.string(), CategoryNewsListResponse.class);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Casting null succeeds, so a failed parse reaches this line without error and is
            // replaced just below.
            tempCategoryNews = (CategoryNewsListResponse)tempCategoryNews2;
            // An empty error body parses to null
            if (tempCategoryNews2 == null) {
                tempCategoryNews = new CategoryNewsListResponse();
            }
            // catListResp and tempCategoryNews point to the same object, so both setters below
            // change the one instance that is published.
            final CategoryNewsListResponse catListResp = tempCategoryNews;
            ((ErrorCheckResponse)tempCategoryNews).setError(true);
            ((ErrorCheckResponse)catListResp).setErrorCodeResponse(String.valueOf(response.raw().code()));
            // For a 500 reply with unparsable JSON, this publishes a new instance with error true
            // and errorCodeResponse "500".
            this.liveData.setValue(tempCategoryNews);
        }
    }
}
