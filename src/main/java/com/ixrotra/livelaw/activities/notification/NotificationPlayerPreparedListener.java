/*
 * Reads the duration of a prepared media player to set up the activity's player bar. It stores the
 * duration as formatted text and as milliseconds, then resets the shown position to 0.
 */
package com.ixrotra.livelaw.activities.notification;

import android.media.MediaPlayer;
import android.view.View;

public final class NotificationPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final NotificationNewsActivity activity;
    public final MediaPlayer player;

    public NotificationPlayerPreparedListener(NotificationNewsActivity notificationNewsActivity, MediaPlayer mediaPlayer) {
        this.activity = notificationNewsActivity;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.durationText = this.activity.formatTime(this.player.getDuration());
        this.activity.durationMs = this.player.getDuration();
        this.activity.updateDurationText(0);
        // MediaPlayer reports -1 when no duration is known, so the bar is hidden for zero or
        // negative values.
        if (this.player.getDuration() <= 0) {
            this.activity.layout_player.setVisibility(View.GONE);
        } else {
            this.activity.layout_player.setVisibility(View.VISIBLE);
        }
        // Released right away, so this player serves only to read the duration.
        this.player.release();
    }
}
