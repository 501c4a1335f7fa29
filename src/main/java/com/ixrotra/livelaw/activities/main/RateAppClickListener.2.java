package com.ixrotra.livelaw.activities.main;

import android.view.View;

import s1.b_2;

/**
 * Forwards clicks on ll_rate_app to the activity's shared onClickActions, keeping the activity
 * referenced while attached.
 */
public final class RateAppClickListener extends b_2 {
  public final MainActivityTab target;

  public RateAppClickListener(MainActivityTab target) {
    this.target = target;
  }

  @Override
  public final void a(View view) {
    target.onClickActions(view);
  }
}
