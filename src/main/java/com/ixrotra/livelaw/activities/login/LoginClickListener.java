/*
 * Handles the login screen's buttons: type 0 launches Google sign-in, and any other type runs
 * email login. Email login locks the button, shows a spinner and stores the trimmed input on the
 * activity. It checks that input locally and only then calls the repository, whose LiveData result
 * goes to LoginResponseHandler.
 */
package com.ixrotra.livelaw.activities.login;

import android.util.Patterns;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.ixrotra.livelaw.R;

import app.auth.UserViewModel;
import app.core.AppUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginUpdatedActivity activity;


    public LoginClickListener(LoginUpdatedActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Google sign-in; the result arrives with request code 1000
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 1000);
                break;
            }
            default: {
                // The button is disabled before validation so that repeated taps cannot start a
                // second request. Every rejection path hands the button back to updateLoginButton.
                activity.btnLogin.setBackgroundResource(R.drawable.btn_background_disabled);
                activity.btnLogin.setEnabled(false);
                activity.btnLogin.setText("");

                activity.loginProgress.setVisibility(View.VISIBLE);

                activity.pendingEmail = String.valueOf(activity.etEmail.getText()).trim();
                activity.pendingPassword = String.valueOf(activity.etPass.getText()).trim();

                // Empty input is checked first, then the email format, then a minimum password
                // length of 5. For example, a four-character password such as "abcd" is rejected
                // with "Invalid password".
                if (activity.pendingEmail.length() > 0 && activity.pendingPassword.length() > 0) {
                    String emailSt = activity.pendingEmail;
                    String passwordSt = activity.pendingPassword;

                    boolean valid;
                    if (!Patterns.EMAIL_ADDRESS.matcher(emailSt).matches()) {
                        AppUtils.showToast(activity, "Email id invalid");
                        valid = false;
                    } else if (passwordSt.length() < 5) {
                        AppUtils.showToast(activity, "Invalid password");
                        valid = false;
                    } else {
                        valid = true;
                    }

                    if (!valid) {
                        activity.updateLoginButton();
                    } else {
                        UserViewModel viewModel = activity.loginViewModel;
                        LiveData data = viewModel.repository.login(activity.pendingEmail, activity.pendingPassword);
                        // Observing with the activity as owner ties delivery of the login result
                        // to the activity's lifecycle.
                        data.observe(activity, new LoginResponseHandler(activity));
                    }
                } else {
                    AppUtils.showToast(activity, "Please enter valid username and password");
                    activity.updateLoginButton();
                }
                break;
            }
        }
    }
}
