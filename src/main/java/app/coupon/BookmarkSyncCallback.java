/*
 * Handles the server's answer to the bookmark upload started by LoginStateObserver through
 * TagsSubmitCallback. On success, each uploaded id missing from the session's bookmarkIds list is
 * added. SYNC_COMPLETE is set so later logins skip the upload. A RefreshTask for the same
 * repository then runs on a background executor set to mode 1.
 */
package app.coupon;

import androidx.lifecycle.Observer;

import app.network.BookmarkRepository;
import app.network.RefreshTask;

import com.ixrotra.livelaw.network.response.BookmarkNewsResponse;

import util.AppConstants;

import prefs.PreferenceStore;

/**
 * Adds the synced bookmarks to the session once the server accepted them
 */
public final class BookmarkSyncCallback implements Observer {
    public final TagsSubmitCallback owner;
    public final String[] tags;

    public BookmarkSyncCallback(TagsSubmitCallback tagsSubmitCallback, String[] tags) {
        this.owner = tagsSubmitCallback;
        this.tags = tags;
    }

    @Override
    public void onChanged(Object o) {
        BookmarkNewsResponse bookmarkNewsResponse = (BookmarkNewsResponse) o;
        // An error flag or a throwable leaves the session and SYNC_COMPLETE untouched, so the
        // upload runs again the next time the login flag turns true.
        if (!bookmarkNewsResponse.isError() && !bookmarkNewsResponse.isThrowable()) {

            for (String category : tags) {
                // The contains check keeps ids already in the session from being added twice.
                if (!owner.parent.app.session.bookmarkIds.contains(category)) {
                    owner.parent.app.session.bookmarkIds.add(category);
                }
            }

            PreferenceStore.putBoolean("SYNC_COMPLETE", true);

            BookmarkRepository repository = owner.repository;
            AppConstants.BackgroundExecutor executor = new AppConstants.BackgroundExecutor();
            executor.mode = 1;
            executor.execute(new RefreshTask(repository));
        }
    }
}
