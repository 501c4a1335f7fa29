package viewmodel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;

/**
 * Pull-to-refresh on the article list starts it again from the first page.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NavigatedListActivity activity;

    public RefreshListener(NavigatedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NavigatedListActivity.resetAndReload(activity);
    }
}
