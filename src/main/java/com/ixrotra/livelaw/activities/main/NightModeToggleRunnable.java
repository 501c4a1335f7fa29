/*
 * Middle step of the night-mode chain. It closes the activity's drawer and, after 300 ms, runs
 * NightModeApplyRunnable, which reads nightMode and the activity from this object.
 */
package com.ixrotra.livelaw.activities.main;

final class NightModeToggleRunnable implements Runnable
{
    final NightModeCheckedListener listener;
    final boolean                  nightMode;

    NightModeToggleRunnable(NightModeCheckedListener listener, boolean nightMode)
    {
        this.listener = listener;
        this.nightMode = nightMode;
    }

    @Override
    public void run() {
        listener.activity.drawer.closeDrawers();
        listener.activity.drawer.postOnAnimationDelayed(new NightModeApplyRunnable(this), 300);
    }
}
