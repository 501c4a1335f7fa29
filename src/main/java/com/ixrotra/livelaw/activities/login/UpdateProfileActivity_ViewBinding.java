/*
 * Wires each view field of UpdateProfileActivity to its view inside a given root, looking each one
 * up by resource id as a required view and casting it to the field's declared type. The string
 * passed with each lookup names the field being bound. Unbinding does nothing, so the fields keep
 * their references afterwards.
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

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  /**
   * source is the root searched for every id below, and it must contain all of them because each
   * lookup is a required one.
   */
  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target, View source) {
    // Each statement is independent of the others, so their order has no effect on the result.
    target.toolbar = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.login_toolbar, "field 'toolbar'"), R.id.login_toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etEmail = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.etPass = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_pass, "field 'etPass'"), R.id.et_pass, "field 'etPass'", AppCompatEditText.class);
    target.etPassConfirm = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_pass_confirm, "field 'etPassConfirm'"), R.id.et_pass_confirm, "field 'etPassConfirm'", AppCompatEditText.class);
    target.etPhone = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.updateBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.update_btn, "field 'updateBtn'"), R.id.update_btn, "field 'updateBtn'", AppCompatButton.class);
    target.updateProgress = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.update_progress, "field 'updateProgress'"), R.id.update_progress, "field 'updateProgress'", ProgressBar.class);
    target.ivLoginLogo = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.iv_login_logo, "field 'ivLoginLogo'"), R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvPlan = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_plan, "field 'tvPlan'"), R.id.tv_plan, "field 'tvPlan'", TextView.class);
    // planView is declared as a plain View, so it is assigned straight from the lookup with no
    // cast.
    target.planView = BindingUtils.findRequiredView(source, R.id.ll_plan, "field 'planView'");
    target.planDuration = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_plan_duration, "field 'planDuration'"), R.id.tv_plan_duration, "field 'planDuration'", TextView.class);
    target.planBasePrice = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_plan_base_price, "field 'planBasePrice'"), R.id.tv_plan_base_price, "field 'planBasePrice'", TextView.class);
  }

  /**
   * Left empty: no view field is cleared and no listener is removed here.
   */
  @Override
  public void unbind() {}
}
