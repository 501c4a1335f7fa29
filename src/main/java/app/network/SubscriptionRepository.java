package app.network;

/**
 * Repository calls here return a liveData that the matching callback fills later.
 */
public final class SubscriptionRepository extends SubscriptionManager {

    public androidx.lifecycle.q loadContentFooter(String articleUrl) {
        androidx.lifecycle.q liveData = new androidx.lifecycle.q<>();
        // articleUrl is passed through unchanged.
        this.api.contentsFooter(articleUrl).enqueue(new ContentFooterCallback(this, liveData));

        return liveData;
    }
}
