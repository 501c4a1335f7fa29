/*
 * Turns the outcome of a category news request into a single CategoryNewsListResponse that is set
 * on the liveData it was built with, which the requester observes. On success the repository's
 * retryFailedSubscription is called and then the body is published. On an HTTP error status the
 * error body is parsed into the same type, or a new instance is used, and it is flagged with error
 * and the status code. When no HTTP reply arrives, a new instance flagged with error and throwable
 * is published.
 */
package app.network;

import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryNewsCallback2 implements Callback<CategoryNewsListResponse> {

    public final NewsRepository repository;

    public final androidx.lifecycle.MutableLiveData liveData;

    public CategoryNewsCallback2(NewsRepository repository, androidx.lifecycle.MutableLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<CategoryNewsListResponse> call, Response<CategoryNewsListResponse> response) {
        if (response.isSuccessful()) {
            CategoryNewsListResponse body = response.body();
            this.repository.retryFailedSubscription();
            this.liveData.setValue(body);
            return;
        }

        CategoryNewsListResponse catListResp = null;
        try {
            com.google.gson.Gson jsonParser = new com.google.gson.Gson();
            ResponseBody errorBody = response.errorBody();
            // string() reads the whole error body and closes it, so the body can be consumed only
            // once.
            String string = errorBody.string();
            // A body that is not valid JSON for this type throws, the catch logs it, and
            // catListResp stays null.
            Object obj = jsonParser.fromJson(string, CategoryNewsListResponse.class);
            catListResp = (CategoryNewsListResponse) obj;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty error body parses to null
        if (catListResp == null) {
            catListResp = new CategoryNewsListResponse();
        }

        catListResp.setError(true);
        // raw().code() is the HTTP status, so a 401 reply is stored as the string "401".
        catListResp.setErrorCodeResponse(String.valueOf(response.raw().code()));

        this.liveData.setValue(catListResp);
    }

    @Override
    public void onFailure(Call<CategoryNewsListResponse> call, Throwable t) {
        CategoryNewsListResponse response = new CategoryNewsListResponse();
        response.setError(true);
        // The throwable flag lets observers tell a call that got no HTTP reply from one that got
        // an error status.
        response.setThrowable(true);
        this.liveData.setValue(response);
    }
}
