/*
 * Sends a click to the subscription screen through the hosting NewsDetailsFragment's activity;
 * getActivity() returns null while the fragment is not attached.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

public final class NewsDetailsAccountClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsAccountClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.openSubscriptionScreen(fragment.getActivity());
    }
}
