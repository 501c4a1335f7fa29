/*
 * Checks the change-password form when its confirm button is tapped and, if every check passes,
 * submits the new password through the shared ProfileViewModel. The checks run in a fixed order
 * (current password, then minimum length, then confirmation match), and only the first failure is
 * reported, as a toast. While the request is pending, the confirm button is hidden and the spinner
 * shown; UpdatePasswordObserver restores both.
 */
package com.ixrotra.livelaw.activities.profile;

import android.view.View;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.UserDetails;

import app.core.AppUtils;

import app.auth.ProfileViewModel;

public final class UpdatePasswordClickListener implements View.OnClickListener {

    /**
     * Package-visible so that UpdatePasswordObserver can reach the activity's views through this
     * listener.
     */
    final ChangePasswordActivity activity;
    private final ProfileViewModel viewModel;

    public UpdatePasswordClickListener(ChangePasswordActivity activity, ProfileViewModel viewModel) {

        this.activity = activity;
        this.viewModel = viewModel;

    }

    @Override
    public final void onClick(View v) {
        String currentPassword = ThisApplication.getInstance().session.getUserDetails().getPassword();
        // An absent or empty stored password skips this check; otherwise the typed current
        // password must match it exactly, so stored "abc123" accepts "abc123" but rejects
        // "ABC123".
        if (currentPassword == null || currentPassword.equals("") || currentPassword.equals(activity.edtCurrentPassword.getText().toString())) {
            // length() counts the characters in the new-password field: five characters shows the
            // toast, while six moves on to the confirmation comparison.
            if (activity.edtPassword.length() < 6)
                AppUtils.showToast(activity, "Password should have minimum 6 characters");
            else if (activity.edtPassword.getText().toString().equals(activity.edtConfirmPassword.getText().toString())) {

                activity.btnConfirm.setVisibility(View.GONE);
                activity.progressBar.setVisibility(View.VISIBLE);

                UserDetails details = ThisApplication.getInstance().session.getUserDetails();
                String authToken = ThisApplication.getInstance().session.getAuthToken();
                String accEmail = details.getName();
                String phone = details.getPhoneNo();
                String updatedPass = activity.edtPassword.getText().toString();

                // The request takes the session auth token and the user's session details;
                // observing with the activity ties delivery of the response to the activity's
                // lifecycle.
                viewModel.updateProfile(authToken, accEmail, phone, updatedPass).observe(activity, new UpdatePasswordObserver(this));
            } else {
                AppUtils.showToast(activity, "Password and confirm password doesn't match");
            }
        } else {
            AppUtils.showToast(activity, "Entered password does not match the current password");
        }
    }
}
