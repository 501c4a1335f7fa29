/*
 * On click, stores a new empty Plans object in the shared CacheManager and then opens the login
 * screen from the tab.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.ixrotra.livelaw.network.models.Plans;

import cache.CacheManager;
import app.core.AppUtils;

public final class PlansClickListener2 implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public PlansClickListener2(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The put comes before navigation, so the Plans entry is already cached when the login
        // screen opens.
        CacheManager.getInstance().put(new Plans());
        AppUtils.openLoginScreen(tab);
    }
}
