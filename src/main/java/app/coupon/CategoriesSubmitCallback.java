/*
 * Receives the stored bookmark list from SubscriptionStateObserver and uploads it in one
 * addBookmark call as a single comma-joined string. It passes the split ids to a FeedSyncCallback,
 * which observes the result with the activity's lifecycle.
 */
package app.coupon;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.network.BookmarkRepository;

import java.util.List;

public final class CategoriesSubmitCallback implements Observer {
    public final SubscriptionStateObserver parent;
    public final BookmarkRepository repository;

    public CategoriesSubmitCallback(SubscriptionStateObserver parent, BookmarkRepository repository) {
        this.parent = parent;
        this.repository = repository;
    }

    @Override
    public void onChanged(Object o) {
        List<?> userDataEntities = (List<?>) o;
        // A null or empty list sends nothing and leaves SYNC_COMPLETE unset.
        if(userDataEntities != null && userDataEntities.size() > 0) {
            // Joins each entry's string form, for example entries "12" and "40" give "12,40",
            // which splits back into ["12", "40"].
            String categories = TextUtils.join(",", userDataEntities);
            String[] articles = categories.split(",");
            repository.addBookmark(null, categories, null).observe(
                    parent.owner, new FeedSyncCallback(this, articles));
        }
    }
}
