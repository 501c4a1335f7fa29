package bookmarks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.activities.navigation.BookmarksListActivityTab;

/**
 * Pull-to-refresh on the saved-articles grid starts it again from the first page.
 */
public final class BookmarksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BookmarksListActivityTab activity;

    public BookmarksRefreshListener(BookmarksListActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        BookmarksListActivityTab.reload(activity);
    }
}
