/*
 * Turns the result of a password update into feedback for the user and then restores the form. The
 * branches are tested in order: a thrown failure shows the no-internet dialog, an error flag or
 * error code shows the server message, a returned email counts as success, and anything else is a
 * generic error.
 */
package com.ixrotra.livelaw.activities.profile;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.UpdateUserResponse;

import app.core.AppUtils;

public final class UpdatePasswordObserver implements Observer<UpdateUserResponse> {

    private final UpdatePasswordClickListener clickListener;

    public UpdatePasswordObserver(UpdatePasswordClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void onChanged(UpdateUserResponse response) {
        if (response.isThrowable()) {
            AppUtils.showNoInternetDialog(clickListener.activity);
        } else if (response.isError() || response.getErrorCodeResponse() != null) {
            AppUtils.showToast(clickListener.activity, response.getErrorMessage() + "\nError Updating Profile");
        } else if (response.getEmail() != null) {
            AppUtils.showToast(clickListener.activity, "Password successfully updated!");
        } else {
            AppUtils.showToast(clickListener.activity, "Error Updating Profile");
        }
        // These run after every branch, so the confirm button comes back and the spinner hides
        // whatever the outcome.
        clickListener.activity.btnConfirm.setVisibility(View.VISIBLE);
        clickListener.activity.progressBar.setVisibility(View.GONE);
    }
}
