/*
 * Binds the login screen's views into LoginUpdatedActivity's @BindView fields. It sits in the same
 * package because those fields are package-private. For each field the constructor looks up the
 * view by ID in source and casts it to the field's type, with the description string naming the
 * field in any error.
 */
package com.ixrotra.livelaw.activities.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import butterknife.internal.Utils;

public class LoginUpdatedActivity_ViewBinding implements Unbinder {
  /**
   * findRequiredView throws when an ID is absent from source, and castView throws when the view
   * has another type. Each of the thirteen views must therefore exist in the layout with exactly
   * these types.
   */
  public LoginUpdatedActivity_ViewBinding(LoginUpdatedActivity target, View source) {
    target.subscriptionCard = Utils.castView(Utils.findRequiredView(source, R.id.subscriptionCard, "field 'subscriptionCard'"), R.id.subscriptionCard, "field 'subscriptionCard'", CardView.class);
    target.btnLogin = Utils.castView(Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'"), R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvPlanDuration = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_duration, "field 'tvPlanDuration'"), R.id.tv_plan_duration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanBasePrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_base_price, "field 'tvPlanBasePrice'"), R.id.tv_plan_base_price, "field 'tvPlanBasePrice'", TextView.class);
    target.tvRegister = Utils.castView(Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister'"), R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgot = Utils.castView(Utils.findRequiredView(source, R.id.tv_forgot_pwd, "field 'tvForgot'"), R.id.tv_forgot_pwd, "field 'tvForgot'", TextView.class);
    target.loginProgress = Utils.castView(Utils.findRequiredView(source, R.id.login_progress, "field 'loginProgress'"), R.id.login_progress, "field 'loginProgress'", ProgressBar.class);
    target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.editTextEmail, "field 'etEmail'"), R.id.editTextEmail, "field 'etEmail'", EditText.class);
    target.etPass = Utils.castView(Utils.findRequiredView(source, R.id.editTextPassword, "field 'etPass'"), R.id.editTextPassword, "field 'etPass'", EditText.class);
    target.changBtn = Utils.castView(Utils.findRequiredView(source, R.id.tv_change, "field 'changBtn'"), R.id.tv_change, "field 'changBtn'", TextView.class);
    target.siginBtn = Utils.castView(Utils.findRequiredView(source, R.id.googleSigIn, "field 'siginBtn'"), R.id.googleSigIn, "field 'siginBtn'", FrameLayout.class);
    target.ivPassHide = Utils.castView(Utils.findRequiredView(source, R.id.iv_pass_hide_show_icon, "field 'ivPassHide'"), R.id.iv_pass_hide_show_icon, "field 'ivPassHide'", ImageView.class);
    target.perMonth = Utils.castView(Utils.findRequiredView(source, R.id.spent_per_month, "field 'perMonth'"), R.id.spent_per_month, "field 'perMonth'", TextView.class);
  }

  /**
   * Does nothing, so all thirteen fields keep pointing at their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
