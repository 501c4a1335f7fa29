/*
 * Seeks the bound player only when the user lets go of the NewsDetailsFragment seek bar; changes
 * during the drag and touch start are ignored.
 */
package app.newsdetails;

import android.widget.SeekBar;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

public final class NewsDetailsSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsSeekBarListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is read as hundredths of durationMs: 185000 ms gives a unit of 1850, so
        // progress 40 seeks to 74000; the integer division drops any remainder.
        int durationUnit = fragment.durationMs / 100;
        int seekPos = seekBar.getProgress() * durationUnit;
        if (fragment.serviceBound) {
            fragment.playerService.seekTo(seekPos);
        }
    }
}
