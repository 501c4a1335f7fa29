package com.ixrotra.livelaw.activities.main;

import android.view.View;

import s1.b_2;

/**
 * Set on btn_search; passes the clicked view to onClickActions unchanged.
 */
public final class SearchClickListener extends b_2 {
  public final MainActivity activity;

  public SearchClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    this.activity.onClickActions(view);
  }
}
