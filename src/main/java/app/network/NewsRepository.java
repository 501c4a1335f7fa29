/*
 * Starts paged news requests through the inherited api and currentUserId and returns a new
 * LiveData per request. The matching callback later sets a single value on it, either the response
 * or an error-flagged instance. Each call to a loader creates its own LiveData, so separate
 * requests never share results.
 */
package app.network;

public class NewsRepository extends SubscriptionManager {

    /**
     * pageNo and perPage pass straight to the API; the returned LiveData holds no value until the
     * callback runs.
     */
    public final androidx.lifecycle.MutableLiveData loadCategoryNews(String category, int pageNo, int perPage) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();

        this.api.listNewsByCategory(
                        currentUserId(),
                        category,
                        pageNo,
                        perPage,
                        "true")
                .enqueue(new CategoryNewsCallback2(this, liveData));

        return liveData;
    }

    /**
     * Uses listNewsByTags with the "tag_url" field and a fixed page size of 20.
     */
    public final androidx.lifecycle.MutableLiveData loadNewsByTagUrl(String tagUrl, int pageNo) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();

        this.api.listNewsByTags(
                        currentUserId(),
                        tagUrl,
                        "tag_url",
                        pageNo,
                        20,
                        "true")
                .enqueue(new TagUrlNewsCallback(this, liveData));

        return liveData;
    }

    /**
     * Uses the same endpoint as loadNewsByTagUrl but with the "Tags" field, also 20 per page.
     */
    public final androidx.lifecycle.MutableLiveData loadNewsByTags(String tag, int pageNo) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();

        this.api.listNewsByTags(
                        currentUserId(),
                        tag,
                        "Tags",
                        pageNo,
                        20,
                        "true")
                .enqueue(new TagsNewsCallback(this, liveData));

        return liveData;
    }
}
