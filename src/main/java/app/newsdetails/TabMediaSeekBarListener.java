/*
 * Seeks the bound player once, when the user releases the NewsDetailsFragmentTab seek bar;
 * progress changes and touch start do nothing.
 */
package app.newsdetails;

import android.widget.SeekBar;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

public final class TabMediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final NewsDetailsFragmentTab tab;

    public TabMediaSeekBarListener(NewsDetailsFragmentTab tab) {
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
        // With durationMs 250, the unit is 2, so progress 100 seeks to 200; the integer division
        // can land up to 99 ms short of the end.
        int durationUnit = tab.durationMs / 100;
        int seekPos = seekBar.getProgress() * durationUnit;
        if (tab.serviceBound) {
            tab.playerService.seekTo(seekPos);
        }
    }
}
