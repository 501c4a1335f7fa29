/*
 * Fills the registration screen's view fields from an inflated layout. Each field is looked up by
 * its resource id in the source view through BindingUtils and cast to the field's declared type,
 * with the field name passed along as a description. ButterKnife.bind in the activity builds this
 * with the activity's decor view, so it must run after setContentView. unbind is empty, so the
 * assigned views stay referenced by the activity.
 */
package com.ixrotra.livelaw.activities.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.BindingUtils;

public class UpdatedRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Writes package-private fields directly, so the target must stay in this package and its field
   * names must match these assignments.
   */
  public UpdatedRegisterActivity_ViewBinding(UpdatedRegisterActivity target, View source) {
    // Adding a @BindView field to the activity needs a matching line in this constructor; without
    // one, the field stays null.
    target.subscriptionCard = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.subscriptionCard, "field 'subscriptionCard'"), R.id.subscriptionCard, "field 'subscriptionCard'", CardView.class);
    target.tvPlanDuration = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_plan_duration, "field 'tvPlanDuration'"), R.id.tv_plan_duration, "field 'tvPlanDuration'", TextView.class);
    target.tvPlanBasePrice = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_plan_base_price, "field 'tvPlanBasePrice'"), R.id.tv_plan_base_price, "field 'tvPlanBasePrice'", TextView.class);
    target.etName = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etEmail = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_email, "field 'etEmail'"), R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.etPass = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_pass, "field 'etPass'"), R.id.et_pass, "field 'etPass'", AppCompatEditText.class);
    target.etMob = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.et_mob, "field 'etMob'"), R.id.et_mob, "field 'etMob'", AppCompatEditText.class);
    target.signUpBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.sign_up_btn, "field 'signUpBtn'"), R.id.sign_up_btn, "field 'signUpBtn'", AppCompatButton.class);
    target.changBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_change, "field 'changBtn'"), R.id.tv_change, "field 'changBtn'", TextView.class);
    target.googlesignin = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.googleSigIn, "field 'googlesignin'"), R.id.googleSigIn, "field 'googlesignin'", FrameLayout.class);
    target.loginBtn = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.tv_login, "field 'loginBtn'"), R.id.tv_login, "field 'loginBtn'", TextView.class);
    target.ivPassHide = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.iv_pass_hide_show_icon, "field 'ivPassHide'"), R.id.iv_pass_hide_show_icon, "field 'ivPassHide'", ImageView.class);
    target.perMonth = BindingUtils.castView(BindingUtils.findRequiredView(source, R.id.spent_per_month, "field 'perMonth'"), R.id.spent_per_month, "field 'perMonth'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
