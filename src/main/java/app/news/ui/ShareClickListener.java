/*
 * Logs a share event to the activity's analytics with type "news", the article id and its heading,
 * then opens the share flow; both steps read currentNews at tap time.
 */
package app.news.ui;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;

    public ShareClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.logShare(activity.analytics, "news", activity.currentNews.getNewsId(), activity.currentNews.getHeading());
        AppUtils.shareNews(activity.currentNews, activity);
    }
}
