/*
 * Logs a share of the fragment's current news item to analytics, typed "news" with its id and
 * heading, then opens sharing for that item; currentNews must be set before a click.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

public final class NewsDetailsShareClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsShareClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.logShare(fragment.analytics, "news", fragment.currentNews.getNewsId(), fragment.currentNews.getHeading());
        AppUtils.shareNews(fragment.currentNews, fragment.getActivity());
    }
}
