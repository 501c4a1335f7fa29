/*
 * Finishes the tab activity whenever the dialog it is attached to is dismissed, whatever the cause
 * of the dismissal.
 */
package app.news.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

public final class TabDismissListener implements DialogInterface.OnDismissListener {

    public final NotificationNewsActivityTab tab;

    public TabDismissListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        tab.finish();
    }
}
