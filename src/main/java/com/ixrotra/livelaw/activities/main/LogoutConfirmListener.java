/*
 * Runs when the user confirms logout. It dismisses the dialog, ends the app session and closes the
 * drawer. If a Google account is still signed in on the device, it signs that account out and
 * ignores the result. It then schedules RestartActivityRunnable, which relaunches the activity.
 */
package com.ixrotra.livelaw.activities.main;

import android.accounts.Account;
import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

final class LogoutConfirmListener implements DialogInterface.OnClickListener
{
    final MainActivityTabEnhanced activity;

    LogoutConfirmListener(MainActivityTabEnhanced activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.app.session.logout();
        activity.drawer.closeDrawers();

        // Default sign-in options with the email scope requested
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // Overwrites the activity's client, so this sign-out uses the same email-scope options
        // that onCreate builds.
        activity.signInClient = GoogleSignIn.getClient(activity, gso);

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(activity);

        if (acct != null)
            activity.signInClient.signOut().addOnCompleteListener(new SignOutCompleteListener());

        // The 300 ms wait on the drawer's animation lets the drawer finish closing before the
        // activity is restarted.
        activity.drawer.postOnAnimationDelayed(new RestartActivityRunnable(this), 300);
    }
}
