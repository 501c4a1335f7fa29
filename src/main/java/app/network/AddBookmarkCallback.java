/*
 * Handles the reply to an add-bookmark request: a success calls refreshCache on the repository,
 * publishes the body on the shared MutableLiveData and then records a "Bookmark the news"
 * analytics event built from the item. An HTTP error or a transport failure instead publishes a
 * response object flagged as an error, so observers always receive a value.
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

public final class AddBookmarkCallback implements Callback<BookmarkNewsResponse> {
    public final BookmarkRepository newsRepository;
    public final androidx.lifecycle.MutableLiveData liveData;
    public final CategoryNews category;

    public AddBookmarkCallback(BookmarkRepository repository,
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

            // With no item there is no analytics event; the result has already been published
            // above.
            if (category != null) {
                ThisApplication application = ThisApplication.getInstance();
                String secondCategoryName;
                // With labels loaded and a parent id present, the three special parent ids use
                // CategoryUtils and any other id is read as a decimal index into the label list;
                // otherwise CategoryUtils is used too.
                if (application.session.labels.size() != 0 && category.getParentId() != null) {
                    if (category.getParentId().equalsIgnoreCase("TAG_NAME") || category.getParentId().equalsIgnoreCase("SearchResults") || category.getParentId().equalsIgnoreCase("BookmarksPage")) {
                        secondCategoryName = CategoryUtils.getCategoryName(category, application.session.labels);
                    } else {
                        // For example a parent id of "3" reads labels.get(3), so the id must parse
                        // as an int within the list's range.
                        secondCategoryName = application.session.labels.get(Integer.parseInt(category.getParentId()));
                    }
                } else {
                    secondCategoryName = CategoryUtils.getCategoryName(category, application.session.labels);
                }
                String categoryName = CategoryUtils.getCategoryName(category, application.session.labels);

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("Title", category.getHeading());
                hashMap.put("Category name", categoryName == null ? secondCategoryName : categoryName);
                hashMap.put("SubCategory name", secondCategoryName);
                hashMap.put("Posted date", DateUtils.parseDate(category.getDateNews()));
                // parseBoolean is true only for "true" in any case, so "TRUE" gives Paid while
                // null, "1" or "yes" give Free.
                hashMap.put("Type", Boolean.parseBoolean(category.getIsPaid()) ? "Paid" : "Free");
                hashMap.put("Tags", category.getTags());
                hashMap.put("News network name", category.getSource());
                // The plan name is added only for a subscribed user whose details hold a non-empty
                // plan list, and the first plan in that list is used.
                if (application.session.isSubscribed() && application.session.getUserDetails() != null && application.session.getUserDetails().getSubscribedPlan() != null && !application.session.getUserDetails().getSubscribedPlan().isEmpty()) {
                    hashMap.put("Subscription period", application.session.getUserDetails().getSubscribedPlan().get(0).getPlanName());
                }
                AppUtils.trackEvent("Bookmark the news", hashMap);
            }

        } else {
            BookmarkNewsResponse responseObj;
            responseObj = new BookmarkNewsResponse();
            try {
                // Parses the error body as the same JSON shape; if that throws or yields null, the
                // empty object made above is kept.
                BookmarkNewsResponse parsed = (BookmarkNewsResponse) new com.google.gson.Gson().fromJson(response.errorBody().string(), BookmarkNewsResponse.class);
                if (parsed != null) {
                    responseObj = parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            responseObj.setError(true);
            // The HTTP status is stored as text, e.g. 404 becomes "404".
            responseObj.setErrorCodeResponse(String.valueOf(response.code()));
            liveData.setValue(responseObj);
        }
    }

    @Override
    public final void onFailure(Call<BookmarkNewsResponse> call, Throwable throwable) {
        BookmarkNewsResponse responseObj = new BookmarkNewsResponse();
        responseObj.setError(true);
        // A transport failure has no status code, so the throwable flag is set instead, letting
        // observers tell it from an HTTP error.
        responseObj.setThrowable(true);
        liveData.setValue(responseObj);
    }
}
