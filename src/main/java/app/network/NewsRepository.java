package app.network;

public final class NewsRepository extends SubscriptionManager {

    /**
     * enqueue is asynchronous, so the returned liveData has no value yet; the callback fills it
     * later.
     */
    public final androidx.lifecycle.q loadCategoryNews(String category, int pageNo, int perPage) {
        androidx.lifecycle.q liveData = new androidx.lifecycle.q<>();

        this.api.listNewsByCategory(
                        currentUserId(),
                        category,
                        pageNo,
                        perPage,
                        "true")
                .enqueue(new CategoryNewsCallback2(this, liveData));

        return liveData;
    }

    public final androidx.lifecycle.q loadNewsByTagUrl(String tagUrl, int pageNo) {
        androidx.lifecycle.q liveData = new androidx.lifecycle.q<>();

        // Only the third argument separates this call from loadNewsByTags.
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

    public final androidx.lifecycle.q loadNewsByTags(String tag, int pageNo) {
        androidx.lifecycle.q liveData = new androidx.lifecycle.q<>();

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
