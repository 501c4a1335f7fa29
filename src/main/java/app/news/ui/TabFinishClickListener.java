/*
 * Dialog button handler that finishes the tab activity; it ignores both the dialog and the button
 * index it receives.
 */
package app.news.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

public final class TabFinishClickListener implements DialogInterface.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public TabFinishClickListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        tab.finish();
    }
}
