/*
 * Refreshes the news list fragment on a swipe-to-refresh gesture through its static refreshNews,
 * without checking network availability.
 */
package newslist.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragment;

public final class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NewsListFragment fragment;

    public NewsListRefreshListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        NewsListFragment.refreshNews(fragment);
    }
}
