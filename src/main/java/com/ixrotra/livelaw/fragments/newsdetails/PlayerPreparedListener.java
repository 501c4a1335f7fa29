/*
 * Once the player passed to the constructor is prepared, reads its length, stores it on the
 * fragment as text and as milliseconds, and resets the time label to zero. It then shows
 * layout_player only for a positive length.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.media.MediaPlayer;
import android.view.View;

public final class PlayerPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
  public final MediaPlayer player;

  public final NewsDetailsFragment fragment;

  public PlayerPreparedListener(NewsDetailsFragment fragment, MediaPlayer mediaPlayer) {
    this.fragment = fragment;
    this.player = mediaPlayer;
  }

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    MediaPlayer player = this.player;
    int duration = player.getDuration();
    NewsDetailsFragment fragment = this.fragment;
    fragment.durationText = fragment.formatTime(duration);
    fragment.durationMs = duration;
    fragment.updateTimeLabel(0L);
    if (duration <= 0) {
      fragment.layout_player.setVisibility(View.GONE);
    } else {
      fragment.layout_player.setVisibility(View.VISIBLE);
    }
    // Released right after, so this player serves only to fetch the length.
    player.release();
  }
}
