/*
 * Pause handler for NotificationNewsActivityTab: a tap pauses the bound player service and is
 * ignored when isServiceBound is false, so playerService is never touched unbound.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

public final class TabMediaClickListener implements View.OnClickListener {
    public final NotificationNewsActivityTab activity;

    public TabMediaClickListener(NotificationNewsActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Pause playback
        if (activity.isServiceBound) {
            activity.playerService.pause();
        }
    }
}
