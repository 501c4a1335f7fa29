/*
 * Runs when logout is confirmed. It clears the session, marks the user logged out and closes the
 * drawer. It signs out of Google only when a last signed-in account exists. Finally it restarts
 * MainActivity with its own intent after 300 ms so the screen redraws logged out.
 */
package com.ixrotra.livelaw.activities.main;

import android.accounts.Account;
import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ixrotra.livelaw.R;

import app.core.AppUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;

  public LogoutDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    MainActivity activity = this.activity;
    activity.application.session.logout();
    AppUtils.updateUserLogin(false);
    activity.drawer.closeDrawers();
    GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
    // The client is rebuilt with default sign-in plus email and stored on the activity.
    activity.googleSignInClient = GoogleSignIn.getClient(activity, options);
    if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
      // signOut completes asynchronously; the restart below is scheduled without waiting for it.
      activity.googleSignInClient.signOut().addOnCompleteListener(new SignOutCompleteListener());
    }
    activity.drawer.postOnAnimationDelayed(new Runnable() {
      @Override
      public final void run() {
        activity.finish();
        activity.startActivity(activity.getIntent());
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
      }
    }, 300L);
  }
}
