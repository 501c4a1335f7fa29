package com.ixrotra.livelaw.activities.main;

import android.view.View;

import s1.b_2;

/**
 * Set on ll_about; passes the clicked view to onClickActions unchanged.
 */
public final class AboutClickListener extends b_2 {
  public final MainActivity activity;

  public AboutClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    this.activity.onClickActions(view);
  }
}
