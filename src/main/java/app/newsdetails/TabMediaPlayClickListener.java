/*
 * Play/pause handler for NewsDetailsFragmentTab. It logs the click, starts playback of the given
 * news item when no service is bound, and toggles the bound service otherwise.
 */
package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

public final class TabMediaPlayClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;
    private final CategoryNews news;

    public TabMediaPlayClickListener(NewsDetailsFragmentTab tab, CategoryNews news) {
        this.tab = tab;
        this.news = news;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.prepareEventParams("Media Play/Pause Button Click", null);
        if (!tab.serviceBound) {
            NewsDetailsFragmentTab.startPlayback(tab, news);
            return;
        }
        // An IllegalStateException from toggling falls back to starting playback from the news
        // item again.
        try {
            tab.playerService.togglePlayback();
        } catch (IllegalStateException exception) {
            NewsDetailsFragmentTab.startPlayback(tab, news);
        }
    }
}
