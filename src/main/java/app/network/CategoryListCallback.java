/*
 * Publishes the reply to a category news-list request on a shared MutableLiveData; on success it
 * first asks the user repository to retry any failed subscription, then sets the body.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryListCallback implements Callback<CategoryNewsListResponse> {
    public final UserRepository userRepository;
    public final androidx.lifecycle.MutableLiveData liveData;

    public CategoryListCallback(UserRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.userRepository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Call<CategoryNewsListResponse> call, Response<CategoryNewsListResponse> response) {
        if (response.isSuccessful()) {
            CategoryNewsListResponse responseObj = response.body();
            userRepository.retryFailedSubscription();
            liveData.setValue(responseObj);
        } else {
            CategoryNewsListResponse responseObj;
            responseObj = new CategoryNewsListResponse();
            try {
                // The parsed error body replaces the empty default only when non-null, so a blank
                // body or a parse exception still leaves an object to flag.
                CategoryNewsListResponse parsed = (CategoryNewsListResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), CategoryNewsListResponse.class);
                if (parsed != null) responseObj = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            // Stores the HTTP status as text, so a 500 reply carries "500" alongside the error
            // flag.
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<CategoryNewsListResponse> call, Throwable throwable) {
        CategoryNewsListResponse responseObj = new CategoryNewsListResponse();
        responseObj.setError(true);
        // No status code exists for a transport failure, so only the error and throwable flags are
        // set.
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
