package com.ixrotra.livelaw.activities.main;

import android.view.View;

import s1.b_2;

/**
 * Set on rl_notification; passes the clicked view to onClickActions unchanged.
 */
public final class NotificationClickListener extends b_2 {
  public final MainActivity activity;

  public NotificationClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    this.activity.onClickActions(view);
  }
}
