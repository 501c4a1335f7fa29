/*
 * Handles a news-by-tag request made by NewsRepository.loadNewsByTags and sets one
 * CategoryNewsListResponse on its liveData. On success it calls retryFailedSubscription and then
 * publishes the body. On an error status it parses the error JSON into the same type, falling back
 * to a new instance, and flags error and the HTTP status. When no HTTP reply arrives it publishes
 * a new instance flagged with error and throwable.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TagsNewsCallback implements Callback<CategoryNewsListResponse> {

    public final NewsRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public TagsNewsCallback(NewsRepository repository, androidx.lifecycle.MutableLiveData liveData) {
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
        // Only the error path uses this; it stays null when parsing throws or the body is empty.
        CategoryNewsListResponse categoryNewsListResponse = null;
        if (response.isSuccessful()) {
            CategoryNewsListResponse tempCategoryNews = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(tempCategoryNews);
        } else {
            try {
                com.google.gson.Gson jsonParser = new com.google.gson.Gson();
                ResponseBody errorBody = response.errorBody();
                // Reading the body with string() closes it, and any read or JSON exception lands
                // in the catch.
                categoryNewsListResponse = (CategoryNewsListResponse)jsonParser.fromJson(errorBody.string(), CategoryNewsListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // catListResp starts as the parsed result and is replaced only when that result is
            // null.
            CategoryNewsListResponse catListResp = categoryNewsListResponse;
            // An empty error body parses to null
            if (categoryNewsListResponse == null) {
                catListResp = new CategoryNewsListResponse();
            }

            catListResp.setError(true);
            // A 500 reply sets errorCodeResponse to "500" on the published object.
            catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));
            this.liveData.setValue(catListResp);
        }
    }
}
