/*
 * Handles the "YES" choice of the delete-account dialog. onClick dismisses that alert and sends
 * the delete request through the view model's SubscriptionManager, with a callback that writes
 * into a fresh MutableLiveData. It then logs the local session out at once without waiting for the
 * reply, and signs out of Google. Finally it posts CloseAndOpenHomeRunnable 300 ms later, which
 * reads this object's activity and dialog fields to close the screen and go home.
 */
package app.core;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ixrotra.livelaw.ThisApplication;

import app.network.DeleteAccountCallback;
import app.network.SubscriptionManager;
import app.ui.MainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class DeleteAccountClickListener implements DialogInterface.OnClickListener {
    public final MainViewModel viewModel;
    public final ThisApplication app;
    public final Activity activity;
    public final Dialog dialog;

    public DeleteAccountClickListener(MainViewModel viewModel, ThisApplication app, Activity activity, Dialog dialog) {
        this.viewModel = viewModel;
        this.app = app;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The dialog parameter is the confirmation alert, separate from the dialog field that
        // CloseAndOpenHomeRunnable dismisses later.
        dialog.dismiss();
        String sessionId = app.session.getSessionId();
        UserSession session = app.session;
        // An empty in-memory user id is replaced with appHelper.getString("", "USER_ID") before the
        // request is built.
        if (session.userId.equalsIgnoreCase("")) {
            session.userId = ThisApplication.getInstance().appHelper.getString("", "USER_ID");
        }
        String userId = session.userId;
        SubscriptionManager subscriptionManager = viewModel.subscriptionManager;
        MutableLiveData result = new MutableLiveData<>();
        // sessionId and userId are read before app.session.logout() runs, so the request carries
        // the values the session held at click time.
        subscriptionManager.api.deleteAccount(sessionId, userId).enqueue(new DeleteAccountCallback(result));
        app.session.logout();

        // Build the default sign-in options with e-mail requested, then sign out of Google
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        GoogleSignInClient signInClient = GoogleSignIn.getClient(this.activity, options);
        // Sign-out is called only when GoogleSignIn.getLastSignedInAccount(activity) is
        // non-null, and its result is ignored.
        if (GoogleSignIn.getLastSignedInAccount(this.activity) != null) {
            signInClient.signOut().addOnCompleteListener(new EmptyCompleteListener());
        }

        (new Handler()).postDelayed(new CloseAndOpenHomeRunnable(this), 300L);
    }

}
