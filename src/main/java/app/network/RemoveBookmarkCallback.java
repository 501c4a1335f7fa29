/*
 * Handles the reply to a remove-bookmark request: a success calls refreshCache on the repository,
 * publishes the body on the shared MutableLiveData and then records a "Remove from bookmark"
 * analytics event from the item. Any HTTP error or transport failure publishes a
 * BookmarkNewsResponse flagged as an error instead.
 */
package app.network;

import app.core.AppUtils;
import app.core.DateUtils;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.BookmarkNewsResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import helpers.CategoryUtils;

import java.util.HashMap;

public final class RemoveBookmarkCallback implements Callback<BookmarkNewsResponse> {
    public final BookmarkRepository newsRepository;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final CategoryNews category;

    public RemoveBookmarkCallback(BookmarkRepository repository,
                                  androidx.lifecycle.MutableLiveData liveData,
                                  CategoryNews category) {
        this.newsRepository = repository;
        this.liveData = liveData;
        this.category = category;
    }

    @Override
    public final void onResponse(Call<BookmarkNewsResponse> call, Response<BookmarkNewsResponse> response) {
        if (response.isSuccessful()) {
            BookmarkNewsResponse responseObj = response.body();
            newsRepository.refreshCache();
            liveData.setValue(responseObj);

            // Unlike the add callback, the item is read here without a null check, so callers must
            // always pass one.
            ThisApplication application = ThisApplication.getInstance();
            // Starts as null and stays null when no labels are loaded or the parent id is missing,
            // so the event's sub-category may be null.
            String secondCategoryName = null;
            if (application.session.labels.size() != 0 && category.getParentId() != null) {
                // The three special parent ids take their name from CategoryUtils; any other
                // parent id must be a decimal index into the labels, e.g. "2" reads labels.get(2).
                if (category.getParentId().equalsIgnoreCase("TAG_NAME") || category.getParentId().equalsIgnoreCase("SearchResults") || category.getParentId().equalsIgnoreCase("BookmarksPage")) {
                    secondCategoryName = CategoryUtils.getCategoryName(category, application.session.labels);
                } else {
                    secondCategoryName = application.session.labels.get(Integer.parseInt(category.getParentId()));
                }
            }
            String categoryName = CategoryUtils.getCategoryName(category, application.session.labels);

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("Title", category.getHeading());
            // Falls back to the sub-category label when CategoryUtils returns null; if both are
            // null the entry holds null.
            hashMap.put("Category name", categoryName == null ? secondCategoryName : categoryName);
            hashMap.put("SubCategory name", secondCategoryName);
            hashMap.put("Posted date", DateUtils.parseDate(category.getDateNews()));
            // Only "true" in any case counts as Paid; null or any other string gives Free.
            hashMap.put("Type", Boolean.parseBoolean(category.getIsPaid()) ? "Paid" : "Free");
            hashMap.put("Tags", category.getTags());
            hashMap.put("News network name", category.getSource());
            // The name of the first plan is added only for a subscribed user with a non-empty plan
            // list.
            if (application.session.isSubscribed() && application.session.getUserDetails() != null && application.session.getUserDetails().getSubscribedPlan() != null && !application.session.getUserDetails().getSubscribedPlan().isEmpty()) {
                hashMap.put("Subscription period", application.session.getUserDetails().getSubscribedPlan().get(0).getPlanName());
            }
            AppUtils.trackEvent("Remove from bookmark", hashMap);
        } else {
            BookmarkNewsResponse responseObj;
            responseObj = new BookmarkNewsResponse();
            try {
                // Gson gives null for an empty body and parsing may throw; the null check below
                // restores an empty object either way.
                responseObj = (BookmarkNewsResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), BookmarkNewsResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseObj == null) {
                responseObj = new BookmarkNewsResponse();
            }
            responseObj.setError(true);
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<BookmarkNewsResponse> call, Throwable throwable) {
        BookmarkNewsResponse responseObj = new BookmarkNewsResponse();
        responseObj.setError(true);
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
