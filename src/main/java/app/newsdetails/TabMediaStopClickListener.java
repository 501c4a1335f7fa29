/*
 * Logs a stop click for NewsDetailsFragmentTab and stops the player service only while it is
 * bound; otherwise only the event is logged.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

public final class TabMediaStopClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;

    public TabMediaStopClickListener(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.prepareEventParams("Media Stop Button Click", null);
        if (tab.serviceBound) {
            tab.playerService.stop();
        }
    }
}
