/*
 * Follows the same shape as the other list callbacks but works with the bookmark repository: a
 * successful category news-list reply calls refreshCache before the body is published, and every
 * other outcome publishes a CategoryNewsListResponse flagged as an error.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryNewsCallback implements Callback<com.ixrotra.livelaw.network.response.CategoryNewsListResponse> {
    public final BookmarkRepository newsRepository;
    public final androidx.lifecycle.MutableLiveData liveData;

    public CategoryNewsCallback(BookmarkRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.newsRepository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<CategoryNewsListResponse> call, Response<CategoryNewsListResponse> response) {
        if (response.isSuccessful()) {
            CategoryNewsListResponse responseObj = response.body();
            newsRepository.refreshCache();
            liveData.setValue(responseObj);
        } else {
            CategoryNewsListResponse responseObj;
            responseObj = new CategoryNewsListResponse();
            try {
                // Either a parse exception or a null result from Gson on an empty body still
                // leaves a usable object after the null check that follows.
                responseObj = (CategoryNewsListResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), CategoryNewsListResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseObj == null) {
                responseObj = new CategoryNewsListResponse();
            }
            responseObj.setError(true);
            // For instance a 401 reply yields the error flag with code "401".
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<CategoryNewsListResponse> call, Throwable throwable) {
        CategoryNewsListResponse responseObj = new CategoryNewsListResponse();
        responseObj.setError(true);
        // Observers can tell a network failure from an HTTP error by this flag.
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
