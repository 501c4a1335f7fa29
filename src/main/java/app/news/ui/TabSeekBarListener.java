/*
 * Seeks the tab activity's player only when the user releases the seek bar; drag updates and touch
 * starts do nothing.
 */
package app.news.ui;

import android.widget.SeekBar;

import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

public final class TabSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NotificationNewsActivityTab tab;

    public TabSeekBarListener(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // When user stops moving the seek bar, seek to the position
        int totalDuration = tab.durationMs;
        // Progress is read as a percentage of durationMs, dividing first: durationMs 185000 and
        // progress 40 give 1850 × 40 = 74000 ms, while durationMs 12345 gives only 123 per
        // percent.
        int seekPosition = (totalDuration / 100) * seekBar.getProgress();

        if (tab.isServiceBound) {
            tab.playerService.seekTo(seekPosition);
        }
    }
}
