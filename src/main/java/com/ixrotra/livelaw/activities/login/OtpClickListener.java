package com.ixrotra.livelaw.activities.login;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.response.ForgotPasswordResponse;

import app.auth.SessionViewModel;
import app.core.AppUtils;
import app.network.ForgotPasswordCallback;
import app.network.SubscriptionManager;

/**
 * Requests a password reset for the entered email address.
 */
public final class OtpClickListener implements View.OnClickListener {

  public final UpdatedForgotPasswordActivity activity;

  /**
   * Creates a click listener for the given activity.
   *
   * @param activity
   *     the UpdatedForgotPasswordActivity
   */
  public OtpClickListener(UpdatedForgotPasswordActivity activity) {
    this.activity = activity;
  }

  /**
   * Called when a view has been clicked.
   *
   * @param v the clicked view
   */
  @SuppressLint("SetTextI18n")
  @Override
  public final void onClick(View v) {

    // The button is disabled before the request starts, so only one reset request is in flight per
    // screen.
    activity.otpBtn.setBackgroundResource(R.drawable.btn_background_disabled);
    activity.otpBtn.setEnabled(false);
    activity.otpBtn.setText("");
    activity.otpProgress.setVisibility(View.VISIBLE);


    // The length check ignores surrounding whitespace, so input of only spaces fails it.
    activity.email = String.valueOf(activity.etEmail.getText());
    if (activity.email.trim().length() > 0) {
      SessionViewModel viewModel = activity.viewModel;
      String email = activity.email;
      SubscriptionManager subscriptionManager = viewModel.repository;
      // A new LiveData is created per click, so each observer sees only its own response.
      MutableLiveData<ForgotPasswordResponse> liveData = new MutableLiveData<>();
      subscriptionManager.apiService.forgotPassword(email).enqueue(new ForgotPasswordCallback(liveData));
      liveData.observe(activity, new ForgotPasswordObserver(this));
    }
    else {
      // Empty input sends no request and restores the button immediately.
      AppUtils.showToast(activity, "Please enter a valid Email address");
      activity.resetOtpButton();
    }
  }
}
