/*
 * Refreshes the news list fragment when the view is clicked, but only if the network is available;
 * without a connection the click does nothing.
 */
package newslist.listeners;

import android.view.View;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragment;

import app.core.AppUtils;

public final class NewsListClickListener implements View.OnClickListener {

    public final NewsListFragment fragment;

    public NewsListClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NewsListFragment fragment = this.fragment;
        if (AppUtils.isNetworkAvailable(fragment.context)) {
            NewsListFragment.refreshNews(fragment);
        }
    }
}
