/*
 * Handles the day/night switch on MainActivity by closing the drawer and posting a DayNightTask
 * with the new checked state to the drawer's queue, so the task runs after this callback returns.
 */
package com.ixrotra.livelaw.activities.main;

import android.widget.CompoundButton;

public final class DayNightSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final MainActivity activity;

  public DayNightSwitchListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    MainActivity activity = this.activity;
    activity.drawer.closeDrawers();
    activity.drawer.post(new MainActivity.DayNightTask(activity, isChecked));
  }
}
