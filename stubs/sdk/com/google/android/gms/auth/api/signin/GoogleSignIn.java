// Stand-in for Google sign-in (play-services-auth; a sign-in service, not rebuilt): no account until the picker's result arrives.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACCOUNT_TYPE = "com.google";
    /** Extras of the picker's result: the chosen account's e-mail (the account name) and display name. */
    public static final String EXTRA_EMAIL = AccountManager.KEY_ACCOUNT_NAME;
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private static final String KEY_EMAIL = "email";
    private static final String KEY_DISPLAY_NAME = "displayName";
    /** The app whose sign-in state the picker's result updates (the last one that asked). */
    private static Context appContext;

    private GoogleSignIn() {
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(activity);
    }

    /** The signed-in account kept on the device, or null before a sign-in and after sign-out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = store(appContext);
        String email = prefs.getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email, prefs.getString(KEY_DISPLAY_NAME, null));
    }

    /**
     * Reads the picker's result: the chosen account becomes the signed-in one. An empty or cancelled
     * result fails with ApiException.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in cancelled")));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(email, data.getStringExtra(EXTRA_DISPLAY_NAME));
        if (appContext != null) {
            store(appContext).edit().putString(KEY_EMAIL, email)
                    .putString(KEY_DISPLAY_NAME, account.getDisplayName()).commit();
        }
        return Tasks.forResult(account);
    }
}
