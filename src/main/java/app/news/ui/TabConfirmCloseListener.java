/*
 * Dialog button handler that opens the Play Store from the tab's activity context and then
 * finishes the tab activity, whatever button index is passed.
 */
package app.news.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class TabConfirmCloseListener implements DialogInterface.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public TabConfirmCloseListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPlayStore(tab.activityContext);
        tab.finish();
    }
}
