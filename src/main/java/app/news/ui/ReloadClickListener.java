/*
 * Opens the subscription screen through AppUtils using activityContext whenever the view is
 * tapped; the view argument is unused and no activity field is modified.
 */
package app.news.ui;

import android.view.View;

import app.core.AppUtils;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class ReloadClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;

    public ReloadClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.openSubscriptionScreen(activity.activityContext);
    }
}
