/*
 * Opens the subscription screen using the tab's activity context when the view is clicked; it
 * holds no state beyond the tab reference.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class TabActionClickListener implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public TabActionClickListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openSubscriptionScreen(tab.activityContext);
    }
}
