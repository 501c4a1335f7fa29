/*
 * Moves the bound player to a new position when the user lets go of the seek bar; progress-change
 * and tracking-start events are ignored.
 */
package app.news.ui;

import android.widget.SeekBar;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class ArticleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final NotificationNewsActivity activity;

    public ArticleSeekBarListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is read as a percentage of durationMs: with durationMs 200000 each step is 2000
        // ms, so progress 25 seeks to 50000 ms.
        int seekPosition = seekBar.getProgress() * (activity.durationMs / 100);
        if (activity.isServiceBound) activity.playerService.seekTo(seekPosition);
    }
}
