/*
 * Dialog button handler that opens the app's store listing through AppUtils.openPlayStore with
 * activityContext, then calls finish() on the activity.
 */
package app.news.ui;

import android.content.DialogInterface;

import app.core.AppUtils;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class ClearAndFinishListener implements DialogInterface.OnClickListener {
    public final NotificationNewsActivity activity;

    public ClearAndFinishListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(activity.activityContext);
        activity.finish();
    }
}
