/*
 * Binds the six view fields of UpdatedForgotPasswordActivity from a root view by resource id. Each
 * view must be present, and all but signIn are cast to their declared type. Unbinding clears
 * nothing.
 */
package com.ixrotra.livelaw.activities.login;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class UpdatedForgotPasswordActivity_ViewBinding implements Unbinder {
  public UpdatedForgotPasswordActivity_ViewBinding(UpdatedForgotPasswordActivity target,
      View source) {
    target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.login_toolbar, "field 'toolbar'"), R.id.login_toolbar, "field 'toolbar'", Toolbar.class);
    // signIn is a plain View, so it is taken straight from the lookup with no cast.
    target.signIn = BindingUtils.findRequiredView(source, R.id.ll_login, "field 'signIn'");
    target.etEmail = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.otpBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.otp_btn, "field 'otpBtn'"), R.id.otp_btn, "field 'otpBtn'", AppCompatButton.class);
    target.otpProgress = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.otp_progress, "field 'otpProgress'"), R.id.otp_progress, "field 'otpProgress'", ProgressBar.class);
    target.tvLogin = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_login, "field 'tvLogin'"), R.id.tv_login, "field 'tvLogin'", TextView.class);
  }

  /**
   * Empty, so the activity keeps its view references after unbind.
   */
  @Override
  public void unbind() {}
}
