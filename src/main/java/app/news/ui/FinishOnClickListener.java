/*
 * Dialog button handler that finishes NotificationNewsActivity whichever button it is attached to;
 * the dialog and the which argument are ignored.
 */
package app.news.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final NotificationNewsActivity activity;

    public FinishOnClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
