// Stand-in for Google sign-in (play-services-auth; a sign-in service, not rebuilt): the account the picker chose.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** No ID token is ever requested (there is no sign-in server here), so there is none. */
    public String getIdToken() {
        return null;
    }
}
