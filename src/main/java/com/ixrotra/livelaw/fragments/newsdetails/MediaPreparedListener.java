/*
 * When the given MediaPlayer finishes preparing, copies its duration into the tab both as
 * formatted text and in milliseconds and resets the time label. It then shows layout_player only
 * for a positive duration and releases that player.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final NewsDetailsFragmentTab tab;

    public MediaPreparedListener(NewsDetailsFragmentTab newsDetailsFragmentTab, MediaPlayer mediaPlayer) {
        this.tab = newsDetailsFragmentTab;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayer mediaPlayer2 = this.player;
        this.tab.durationText = this.tab.formatTime(mediaPlayer2.getDuration());
        this.tab.durationMs = mediaPlayer2.getDuration();
        // Reset the timer text
        this.tab.updateTimeLabel(0L);
        // A zero or negative duration hides the player row (GONE, 8).
        if (mediaPlayer2.getDuration() <= 0) {
            this.tab.layout_player.setVisibility(8);
        } else {
            this.tab.layout_player.setVisibility(0);
        }
        mediaPlayer2.release();
    }
}
