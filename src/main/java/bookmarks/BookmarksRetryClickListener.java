package bookmarks;

import android.view.View;

import com.ixrotra.livelaw.activities.navigation.BookmarksListActivityTab;

import app.core.AppUtils;

/**
 * A tap on the no-internet view reloads the list once a network is available.
 */
public final class BookmarksRetryClickListener implements View.OnClickListener {
    public final BookmarksListActivityTab activity;

    public BookmarksRetryClickListener(BookmarksListActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            BookmarksListActivityTab.reload(activity);
        }
    }
}
