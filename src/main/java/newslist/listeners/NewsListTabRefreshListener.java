/*
 * Refreshes the news tab on a swipe-to-refresh gesture through its static refreshNews, with no
 * network check.
 */
package newslist.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;

public final class NewsListTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NewsListFragmentTab tab;

    public NewsListTabRefreshListener(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onRefresh() {
        NewsListFragmentTab.refreshNews(tab);
    }
}
