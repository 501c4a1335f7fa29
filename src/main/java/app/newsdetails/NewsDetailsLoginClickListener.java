/*
 * Despite its name, this click handler opens the subscription screen, exactly like the account
 * listener, using the NewsDetailsFragment's activity.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

public final class NewsDetailsLoginClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsLoginClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.openSubscriptionScreen(fragment.getActivity());
    }
}
