/*
 * Routes clicks on the bound view to MainActivity.onClickActions; ButterKnife's debouncing base
 * class drops further clicks until its posted reset runs.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DrawerButtonClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public DrawerButtonClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    this.activity.onClickActions(view);
  }
}
