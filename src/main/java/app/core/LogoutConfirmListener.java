package app.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Logs out: the prompt is closed, the session cleared, Google signed out, and then the home screen
 * is opened.
 */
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
        // The local session is cleared before any Google call, so the logout holds even if
        // sign-out never finishes.
        d.dismiss();
        app.session.clearSession();
        AppUtils.updateUserLogin(false);

        // Sign-in options copied from the default ones with one extra scope
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.l;
        new HashSet<>();
        new HashMap<>();
        o4.o_2.h(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        boolean idTokenRequested = defaultOptions.d;
        String serverClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.h;
        HashMap extensions = GoogleSignInOptions.R(defaultOptions.i);
        String logSessionId = defaultOptions.j;
        scopes.add(GoogleSignInOptions.m);
        // Mirrors the option builder's rules: one scope is dropped when another is present, and
        // one more is added when an id token is requested.
        if (scopes.contains(GoogleSignInOptions.p)) {
            Scope redundantScope = GoogleSignInOptions.o;
            if (scopes.contains(redundantScope)) {
                scopes.remove(redundantScope);
            }
        }
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        // Version 3 is passed with the copied fields, so only the scope set differs from the
        // defaults.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        i4.a_2 mGoogleSignInClient = new i4.a_2(activity, gso);

        // Sign out of Google only when an account is signed in
        if (com.google.android.gms.auth.api.signin.a_2.b(activity) != null) {
            // The sign-out result is not waited for, so it may still be pending when the activity
            // finishes.
            mGoogleSignInClient.d().b(new SignOutCompleteListener());
        }

        // Runs 300 ms later on this thread's looper. The outer dialog may be null and is then
        // skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();

                AppUtils.openHomeScreen(activity);
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                activity.finish();
            }
        }, 300);
    }
}
