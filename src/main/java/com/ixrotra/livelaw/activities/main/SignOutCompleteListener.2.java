package com.ixrotra.livelaw.activities.main;

import n5.Task;
import n5.c_2;

/**
 * Attached to the Google sign-out task by LogoutDialogListener.
 */
public final class SignOutCompleteListener implements c_2<Void> {
  @Override
  public final void onComplete(Task<Void> task) {
    // The sign-out result is not used.
  }
}
