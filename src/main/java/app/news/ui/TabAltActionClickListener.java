/*
 * Opens the subscription screen from the tab's activity context on click, the same action that
 * TabActionClickListener performs.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class TabAltActionClickListener implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public TabAltActionClickListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openSubscriptionScreen(tab.activityContext);
    }
}
