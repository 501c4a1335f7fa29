/*
 * Play/pause handler for NewsDetailsFragment. It logs the click, then starts playback of the given
 * news item when no player service is bound, or toggles the bound service otherwise.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.network.models.CategoryNews;

public final class NewsDetailsMediaPlayClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;
    private final CategoryNews news;

    public NewsDetailsMediaPlayClickListener(NewsDetailsFragment fragment, CategoryNews news) {
        this.fragment = fragment;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.prepareEventParams("Media Play/Pause Button Click", null);
        if (!fragment.serviceBound) {
            NewsDetailsFragment.startPlayback(fragment, news);
            return;
        }
        // If toggling throws IllegalStateException, playback is started afresh from the news item
        // instead of the click failing.
        try {
            fragment.playerService.togglePlayback();
        } catch (IllegalStateException exception) {
            NewsDetailsFragment.startPlayback(fragment, news);
        }
    }
}
