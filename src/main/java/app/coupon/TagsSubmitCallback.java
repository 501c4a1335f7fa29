/*
 * Receives the stored bookmark list from LoginStateObserver and uploads it in one addBookmark
 * call. It joins the entries into one comma-separated string. The resulting ids go to a
 * BookmarkSyncCallback observing the result on the activity's lifecycle.
 */
package app.coupon;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.network.BookmarkRepository;

import java.util.List;

public final class TagsSubmitCallback implements Observer {
    public final LoginStateObserver parent;
    public final BookmarkRepository repository;

    public TagsSubmitCallback(LoginStateObserver parent, BookmarkRepository repository) {
        this.parent = parent;
        this.repository = repository;
    }

    @Override
    public void onChanged(Object o) {
        List<?> userDataEntities = (List<?>) o;
        // A null or empty list sends no request, so SYNC_COMPLETE stays unset.
        if(userDataEntities != null && userDataEntities.size() > 0) {
            String tags = TextUtils.join(",", userDataEntities);
            // Splitting the joined string means an entry whose text holds a comma becomes several
            // ids, for example "a,b" and "c" give ["a", "b", "c"].
            String[] categories = tags.split(",");
            repository.addBookmark(null, tags, null).observe(
                    parent.owner, new BookmarkSyncCallback(this, categories));
        }
    }
}
