package com.ixrotra.livelaw.activities.main;

import android.accounts.Account;
import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import o4.o_2;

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
        activity.drawer.c();

        // Default sign-in options with the email scope requested
        GoogleSignInOptions defaults = GoogleSignInOptions.l;
        new HashSet<>();
        new HashMap<>();
        o_2.h(defaults);
        HashSet scopes = new HashSet<>(defaults.b);
        boolean offlineAccess = defaults.e;
        boolean forceRefresh = defaults.f;
        boolean idTokenRequested = defaults.d;
        String serverClientId = defaults.g;
        Account defaultAccount = defaults.c;
        String hostedDomain = defaults.h;
        HashMap extensions = GoogleSignInOptions.R(defaults.i);
        String logSessionId = defaults.j;
        scopes.add(GoogleSignInOptions.m);
        if (scopes.contains(GoogleSignInOptions.p)) {
            Scope replacedScope = GoogleSignInOptions.o;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        if (idTokenRequested && (defaultAccount == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), defaultAccount, idTokenRequested,
                offlineAccess, forceRefresh, serverClientId, hostedDomain, extensions, logSessionId);

        activity.signInClient = com.google.android.gms.auth.api.signin.a_2.a(activity, gso);

        GoogleSignInAccount acct = com.google.android.gms.auth.api.signin.a_2.b(activity);

        if (acct != null)
            activity.signInClient.d().b(new SignOutCompleteListener());

        activity.drawer.postOnAnimationDelayed(new RestartActivityRunnable(this), 300);
    }
}
