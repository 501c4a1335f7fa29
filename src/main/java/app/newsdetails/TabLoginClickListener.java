/*
 * Despite its name, this opens the subscription screen, as the account listener does, using
 * NewsDetailsFragmentTab's activity.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

public final class TabLoginClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;

    public TabLoginClickListener(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.openSubscriptionScreen(tab.getActivity());
    }
}
