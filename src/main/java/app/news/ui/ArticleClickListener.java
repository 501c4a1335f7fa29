/*
 * Starts or resumes audio for one article. With no bound player service, playback starts from the
 * given news; with a bound service, its player is resumed instead.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;

public final class ArticleClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;
    public final CategoryNews news;

    public ArticleClickListener(NotificationNewsActivity activity, CategoryNews news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.isServiceBound) {
            NotificationNewsActivity.startPlayback(activity, news);
        } else {
            try {
                activity.playerService.play();
            } catch (IllegalStateException ex) {
                NotificationNewsActivity.startPlayback(activity, news);
            }
        }
    }
}
