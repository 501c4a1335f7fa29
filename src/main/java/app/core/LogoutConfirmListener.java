/*
 * Carries out logout after the user confirms. It closes the prompt, clears the session and marks
 * the user logged out. It signs out of Google only if an account is signed in. After a 300 ms
 * delay it closes the outer dialog, opens the home screen with a fade and finishes the activity.
 */
package app.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;


public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final ThisApplication app;
    public final Activity activity;
    public final Dialog dialog;

    public LogoutConfirmListener(ThisApplication app, Activity activity, Dialog dialog) {
        this.app = app;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        d.dismiss();
        // The session is cleared before navigating, so the home screen opens in a logged-out
        // state.
        app.session.clearSession();
        AppUtils.updateUserLogin(false);

        // Default sign-in options with the e-mail requested
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

        // Sign out of Google only when an account is signed in
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            // Sign-out runs asynchronously and its result is ignored; the navigation below does
            // not wait for it.
            mGoogleSignInClient.signOut().addOnCompleteListener(new SignOutCompleteListener());
        }

        // Handler() binds to the calling thread's looper; this click runs on the main thread, so
        // the runnable does too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The outer dialog may be null when logout was started without one.
                if (dialog != null)
                    dialog.dismiss();

                AppUtils.openHomeScreen(activity);
                // The transition is set right after starting the home screen, so it applies to
                // that switch.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                activity.finish();
            }
        }, 300);
    }
}
