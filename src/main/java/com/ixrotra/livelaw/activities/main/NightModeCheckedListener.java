/*
 * First step of the night-mode chain: each switch change waits 250 ms on the animation, then runs
 * NightModeToggleRunnable with the new checked state.
 */
package com.ixrotra.livelaw.activities.main;

import android.widget.CompoundButton;

final class NightModeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final MainActivityTabEnhanced activity;

    NightModeCheckedListener(MainActivityTabEnhanced activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.postOnAnimationDelayed(new NightModeToggleRunnable(this, isChecked), 250);
    }
}
