/*
 * Ties a dialog's lifetime to NotificationNewsActivity: however the dialog goes away, by a button,
 * a cancel or code, the activity is finished along with it.
 */
package app.news.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final NotificationNewsActivity activity;

    public ActivityDismissListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish(); // Close activity if dialog is dismissed
    }
}
