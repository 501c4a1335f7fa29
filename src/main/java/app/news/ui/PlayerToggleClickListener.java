/*
 * Pauses playback through the activity's player service; when no service is bound the tap does
 * nothing, so playerService is only used while isServiceBound is true.
 */
package app.news.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class PlayerToggleClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;

    public PlayerToggleClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isServiceBound) {
            activity.playerService.pause();
        }
    }
}
