/*
 * Responds to a swipe-to-refresh gesture by resetting the enhanced news tab to its default state.
 * Unlike the click listener, it does not check network availability first.
 */
package newslist.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;

public final class NewsListEnhancedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NewsListFragmentTabEnhanced enhanced;

    public NewsListEnhancedRefreshListener(NewsListFragmentTabEnhanced enhanced) {
        this.enhanced = enhanced;
    }

    @Override
    public final void onRefresh() {
        int initialIndex = NewsListFragmentTabEnhanced.INITIAL_START_INDEX;
        enhanced.resetToDefaultState();
    }
}
