// Stand-in for Google sign-in (play-services-auth; a sign-in service, not rebuilt): starts the account picker and signs out.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The device's account picker for Google accounts. Its result, read by
     * GoogleSignIn.getSignedInAccountFromIntent, names the chosen account.
     */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[] {GoogleSignIn.ACCOUNT_TYPE},
                null, null, null, null);
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(context).edit().clear().commit();
        return Tasks.forResult(null);
    }
}
