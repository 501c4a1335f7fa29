package viewmodel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTab;

/**
 * Pull-to-refresh on the article grid starts it again from the first page.
 */
public final class RefreshListenerTab implements SwipeRefreshLayout.OnRefreshListener {
    public final NavigatedListActivityTab activity;

    public RefreshListenerTab(NavigatedListActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        NavigatedListActivityTab.resetAndReload(activity);
    }
}
