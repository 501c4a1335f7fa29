/*
 * Starts a content footer request for an article URL and returns a new LiveData that
 * ContentFooterCallback fills with the single result.
 */
package app.network;

public final class SubscriptionRepository extends SubscriptionManager {

    public androidx.lifecycle.MutableLiveData loadContent(String articleUrl) {
        androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData<>();
        this.api.contentsFooter(articleUrl).enqueue(new ContentFooterCallback(this, liveData));

        return liveData;
    }
}
