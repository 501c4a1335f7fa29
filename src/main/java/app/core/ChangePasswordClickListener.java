/*
 * Checks the change-password form and, if it passes, sends the new password to the server through
 * ProfileViewModel. A click first compares the typed current password with the one stored in the
 * session. It then checks the new password's length and that the new and confirm fields match.
 * Only then does it hide the confirm button, show the spinner and call updateProfile with the
 * session's token, name and phone. It observes the result on the context, which must be both an
 * Activity and a LifecycleOwner or the casts throw.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.auth.ProfileViewModel;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.UpdateUserResponse;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final AppCompatEditText currentPasswordEdit;
    public final Context context;
    public final AppCompatEditText newPasswordEdit;
    public final AppCompatEditText confirmPasswordEdit;
    public final AppCompatButton confirmButton;
    public final ProgressBar progressBar;
    public final ProfileViewModel viewModel;
    public final Dialog dialog;

    public ChangePasswordClickListener(AppCompatEditText currentPasswordEdit, Context context, AppCompatEditText newPasswordEdit, AppCompatEditText confirmPasswordEdit, AppCompatButton confirmButton, ProgressBar progressBar, ProfileViewModel viewModel, Dialog dialog) {
        this.currentPasswordEdit = currentPasswordEdit;
        this.context = context;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.confirmButton = confirmButton;
        this.progressBar = progressBar;
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Re-read on every click, so a password changed by an earlier successful update is the one
        // checked.
        String existingPassword = ThisApplication.getInstance().session.getUserDetails().getPassword();
        // A null or empty stored password skips the current-password check entirely. Otherwise the
        // match is exact: stored "abc12" against typed "abc1" shows this toast.
        if (existingPassword != null && !existingPassword.equals("") && !existingPassword.equals(currentPasswordEdit.getText().toString()))
            AppUtils.showToast((Activity) context, "Entered password does not match the current password");
        else if (newPasswordEdit.length() < 5) {
            AppUtils.showToast((Activity) context, "Password should have minimum 5 characters");
        } else {
            // compare passwords
            if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                this.confirmButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                final UserDetails userDetails = ThisApplication.getInstance().session.getUserDetails();
                String authToken = ThisApplication.getInstance().session.getAuthToken();
                String name = userDetails.getName();
                String phone = userDetails.getPhoneNo();
                String password = this.newPasswordEdit.getText().toString();

                // The observer is bound to the context's lifecycle, so onChanged runs on each
                // emission while that owner is active.
                viewModel.updateProfile(authToken, name, phone, password)
                        .observe((LifecycleOwner) context, new Observer<Object>() {
                            @Override
                            public void onChanged(Object value) {
                                UpdateUserResponse result = (UpdateUserResponse) value;
                                // A thrown failure (as opposed to a server reply) shows the
                                // no-internet dialog instead of a toast.
                                if (result.isThrowable()) {
                                    AppUtils.showNoInternetDialog(context);
                                } else if (!result.isError() && result.getErrorCodeResponse() == null) {
                                    if (result.getEmail() != null) {
                                        AppUtils.showToast(((Activity) context), "Password successfully updated!");
                                        // The dialog closes only on this path; every other outcome
                                        // leaves it open for another try.
                                        dialog.dismiss();
                                    } else {
                                        AppUtils.showToast((Activity) context, "Error Updating Profile");
                                    }
                                } else {
                                    // The server's own message is shown above the generic failure
                                    // text.
                                    AppUtils.showToast((Activity) context, result.getErrorMessage() + "\nError Updating Profile");
                                }

                                confirmButton.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else {
                AppUtils.showToast(((Activity) context), "Password and confirm password doesn't match");
            }
        }
    }
}
