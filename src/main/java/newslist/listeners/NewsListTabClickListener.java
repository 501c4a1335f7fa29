/*
 * Refreshes the news tab on click through its static refreshNews, but only when a network
 * connection is available; otherwise the click is ignored.
 */
package newslist.listeners;

import android.view.View;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;

import app.core.AppUtils;

public final class NewsListTabClickListener implements View.OnClickListener {

    public final NewsListFragmentTab tab;

    public NewsListTabClickListener(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(View view) {
        NewsListFragmentTab tab = this.tab;
        if (AppUtils.isNetworkAvailable(tab.context)) {
            NewsListFragmentTab.refreshNews(tab);
        }
    }
}
