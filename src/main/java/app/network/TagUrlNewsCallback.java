/*
 * Handles a news-by-tag-URL request made by NewsRepository.loadNewsByTagUrl and sets one
 * CategoryNewsListResponse on its liveData. On success it calls the repository's
 * retryFailedSubscription and then publishes the body. On an error status it parses the error
 * JSON, or uses a new instance, and flags error and the HTTP status. When no HTTP reply arrives it
 * publishes a new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TagUrlNewsCallback implements Callback<CategoryNewsListResponse> {

    public final NewsRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public TagUrlNewsCallback(NewsRepository repository, androidx.lifecycle.MutableLiveData liveData) {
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
        // Held as Object and cast after the try; it stays null if the error body cannot be read or
        // parsed.
        Object categoryNewsListResponse = null;
        if (response.isSuccessful()) {
            CategoryNewsListResponse tempCategoryNews = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(tempCategoryNews);
        } else {
            try {
                com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                ResponseBody errorBody = response.errorBody();
                // string() consumes the error body; a malformed body throws and is caught below.
                categoryNewsListResponse = jsonParser.fromJson(errorBody.string(), CategoryNewsListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null reference casts without error, so a failed parse reaches this line safely as
            // null.
            CategoryNewsListResponse catListResp = (CategoryNewsListResponse)categoryNewsListResponse;
            // An empty error body parses to null
            if (categoryNewsListResponse == null) {
                catListResp = new CategoryNewsListResponse();
            }

            catListResp.setError(true);
            // For a 400 reply with valid JSON, the parsed object is published with error true and
            // errorCodeResponse "400".
            catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));
            this.liveData.setValue(catListResp);
        }
    }
}
