/*
 * Reacts to the outcome of a password-reset request started by OtpClickListener. It shows either a
 * no-connection dialog, an error toast, or a success path. On success it compares the returned
 * email with the one the activity holds, posts the activity's plans as a sticky event, closes the
 * forgot-password screen and opens the login screen. Whichever branch runs, the OTP button is
 * restored at the end.
 */
package com.ixrotra.livelaw.activities.login;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.network.response.ForgotPasswordResponse;

import app.core.AppUtils;
import cache.CacheManager;

/**
 * Handles the result of a password reset request.
 */
public final class ForgotPasswordObserver implements Observer {

  public final OtpClickListener listener;

  /**
   * Creates an observer for the given click listener.
   *
   * @param activity
   *     the OtpClickListener
   */
  public ForgotPasswordObserver(OtpClickListener activity) {
    this.listener = activity;
  }

  @Override
  public final void onChanged(Object response) {
    // The cast assumes every value posted to the observed LiveData is a ForgotPasswordResponse.
    ForgotPasswordResponse forgotPasswordResponse = ((ForgotPasswordResponse)response);
    if (forgotPasswordResponse.isThrowable()) {
      AppUtils.showNoInternetDialog(listener.activity);
    }
    else {
      if (forgotPasswordResponse.isError() || forgotPasswordResponse.getErrorCodeResponse() != null ) {
        AppUtils.showToast(listener.activity,
            forgotPasswordResponse.getErrorMessage() + "\nEmail id not registered");
      }
      else {
        AppUtils.showToast(listener.activity, "OTP has been successfully sent to your email");
          if (forgotPasswordResponse.getEmail() != null) {
              if (forgotPasswordResponse.getEmail().equalsIgnoreCase(listener.activity.email)) {
                  // Posted as sticky before the screen finishes, so a subscriber registered later
                  // on the next screen can still pick the plans up.
                  CacheManager.getDefault().postSticky(listener.activity.plans);
                  listener.activity.finish();

                  AppUtils.openLoginScreen(listener.activity);
                  AppUtils.showToast(listener.activity, "Enter your OTP as password to login");
              }
              else
              {
                  AppUtils.showToast(listener.activity, "Email id not registered");
              }
          }
          else
          {
              AppUtils.showToast(listener.activity, "Email id not registered");
          }

      }
    }
    // Outside every branch, so the button leaves its loading state once any response arrives.
    listener.activity.resetOtpButton();
  }
}
