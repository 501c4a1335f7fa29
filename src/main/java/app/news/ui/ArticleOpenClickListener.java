/*
 * Starts or resumes audio playback of an article when its view is clicked. If the tab has no bound
 * player service, or the bound service's play() throws IllegalStateException, it falls back to the
 * tab's static startPlayback with the stored news item.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

public final class ArticleOpenClickListener implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;
    public final CategoryNews news;

    public ArticleOpenClickListener(NotificationNewsActivityTab tab, CategoryNews news) {
        this.tab = tab;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        if (!tab.isServiceBound) {
            NotificationNewsActivityTab.startPlayback(tab, news);
        } else {
            try {
                tab.playerService.play();
            } catch (IllegalStateException e) {
                NotificationNewsActivityTab.startPlayback(tab, news);
            }
        }
    }
}
