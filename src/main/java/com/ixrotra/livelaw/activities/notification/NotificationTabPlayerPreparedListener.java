/*
 * Reads a prepared player's duration to set up the tab screen's player bar. It stores the duration
 * as formatted text and milliseconds, and resets the shown position to 0.
 */
package com.ixrotra.livelaw.activities.notification;

import android.media.MediaPlayer;
import android.view.View;

public final class NotificationTabPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final NotificationNewsActivityTab tab;
    public final MediaPlayer player;

    public NotificationTabPlayerPreparedListener(NotificationNewsActivityTab notificationNewsActivityTab, MediaPlayer mediaPlayer) {
        this.tab = notificationNewsActivityTab;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.tab.durationText = this.tab.formatDuration(this.player.getDuration());
        this.tab.durationMs = this.player.getDuration();
        this.tab.updatePlayerDuration(0);
        // A duration of zero or less, such as the -1 MediaPlayer reports when none is known, hides
        // the bar.
        if (this.player.getDuration() <= 0) {
            this.tab.layout_player.setVisibility(View.GONE);
        } else {
            this.tab.layout_player.setVisibility(View.VISIBLE);
        }
        // Released at once, so this player only supplies the duration.
        this.player.release();
    }
}
