/*
 * Click handler that opens the subscription screen using the activity of the
 * NewsDetailsFragmentTab it was built with.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

public final class TabAccountClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;

    public TabAccountClickListener(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.openSubscriptionScreen(tab.getActivity());
    }
}
