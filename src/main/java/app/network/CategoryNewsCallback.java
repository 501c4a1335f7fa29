package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unlike the list callbacks that hold a UserRepository, this one refreshes the bookmark cache
 * instead of retrying a subscription.
 */
public final class CategoryNewsCallback implements Callback<com.ixrotra.livelaw.network.response.CategoryNewsListResponse> {
    public final BookmarkRepository newsRepository;
    public final androidx.lifecycle.q liveData;

    public CategoryNewsCallback(BookmarkRepository repository, androidx.lifecycle.q liveData) {
        this.newsRepository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<CategoryNewsListResponse> call, Response<CategoryNewsListResponse> response) {
        if (response.isSuccessful()) {
            CategoryNewsListResponse responseObj = response.body();
            // This runs only on success and before the response is handed on. The error and
            // failure paths leave the cache alone.
            newsRepository.refreshCache();
            liveData.h(responseObj);
        } else {
            CategoryNewsListResponse responseObj;
            responseObj = new CategoryNewsListResponse();
            try {
                // On a throw the empty object above is kept and still flagged.
                responseObj = (CategoryNewsListResponse) new f8.h_2().c(CategoryNewsListResponse.class, response.errorBody().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.h(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<CategoryNewsListResponse> call, Throwable throwable) {
        CategoryNewsListResponse responseObj = new CategoryNewsListResponse();
        responseObj.setError(true);
        liveData.h(responseObj);
    }
}
