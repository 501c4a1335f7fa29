/*
 * Assigns LoginActivity's twelve bound view fields from a root view. ButterKnife.bind(this) in
 * LoginActivity.onCreate finds this class by its name and passes the window's decor view as
 * source, after setContentView has inflated the layout.
 */
package com.ixrotra.livelaw.activities.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrotra.livelaw.R;

public class LoginActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.login_toolbar, "field 'toolbar'", Toolbar.class);
    // signUp and planView are plain View, so any view type works for ll_sign_up and ll_plan.
    target.signUp = Utils.findRequiredView(source, R.id.ll_sign_up, "field 'signUp'");
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", AppCompatEditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", AppCompatButton.class);
    target.loginProgress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'loginProgress'", ProgressBar.class);
    target.tvForgotPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd, "field 'tvForgotPwd'", TextView.class);
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.planView = Utils.findRequiredView(source, R.id.ll_plan, "field 'planView'");
    target.planDuration = Utils.findRequiredViewAsType(source, R.id.tv_plan_duration, "field 'planDuration'", TextView.class);
    target.planBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_plan_base_price, "field 'planBasePrice'", TextView.class);
  }
}
