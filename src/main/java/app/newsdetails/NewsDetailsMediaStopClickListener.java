/*
 * Logs a stop click on NewsDetailsFragment and stops the player service only while it is bound;
 * with no bound service, only the event is logged.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

public final class NewsDetailsMediaStopClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsMediaStopClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        AppUtils.prepareEventParams("Media Stop Button Click", null);
        if (fragment.serviceBound) {
            fragment.playerService.stop();
        }
    }
}
