/*
 * Posts a newly constructed Plans object to the CacheManager singleton and then opens the login
 * screen; the post always happens before the login screen is launched.
 */
package app.news.ui;

import android.view.View;

import app.core.AppUtils;
import cache.CacheManager;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.network.models.Plans;

public final class PlansClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;

    public PlansClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CacheManager.getInstance().post(new Plans());
        AppUtils.openLoginScreen(activity);
    }
}
