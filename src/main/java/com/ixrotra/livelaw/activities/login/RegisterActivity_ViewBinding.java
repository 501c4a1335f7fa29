/*
 * Fills the view fields of a RegisterActivity from an already inflated layout, binding the
 * toolbar, sign-in link, registration input fields, sign-up button with its progress bar, the logo
 * and the plan summary views. Every lookup runs once, inside the constructor, so the activity's
 * fields are set as soon as the binding object is created. The unbind method does nothing.
 */
package com.ixrotra.livelaw.activities.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import binding.views.ViewFinder;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * The view argument must be the root that contains every id used below. Each call passes the
     * activity's field name as text alongside the id, and the result is stored straight into that
     * field on registerActivity.
     */
    public RegisterActivity_ViewBinding(RegisterActivity registerActivity, View view) {
        registerActivity.toolbar = ViewFinder.findRequiredViewAsType(view, R.id.login_toolbar, "field 'toolbar'", Toolbar.class);
        // signIn and planView are looked up without a class argument, so they stay as plain View
        // references. The other lookups request a concrete widget class such as Toolbar or
        // AppCompatEditText.
        registerActivity.signIn = ViewFinder.findRequiredView(view, R.id.ll_sign_in, "field 'signIn'");
        registerActivity.etName = ViewFinder.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        registerActivity.etEmail = ViewFinder.findRequiredViewAsType(view, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
        registerActivity.etPass = ViewFinder.findRequiredViewAsType(view, R.id.et_pass, "field 'etPass'", AppCompatEditText.class);
        registerActivity.etPassConfirm = ViewFinder.findRequiredViewAsType(view, R.id.et_pass_confirm, "field 'etPassConfirm'", AppCompatEditText.class);
        registerActivity.etPhone = ViewFinder.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        registerActivity.etAddress = ViewFinder.findRequiredViewAsType(view, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
        // The state is bound as a Spinner, unlike the name, email, country and other text inputs
        // around it, which are edit fields.
        registerActivity.spinnerState = ViewFinder.findRequiredViewAsType(view, R.id.spinner_states, "field 'spinnerState'", Spinner.class);
        registerActivity.etCountry = ViewFinder.findRequiredViewAsType(view, R.id.et_country, "field 'etCountry'", AppCompatEditText.class);
        registerActivity.etGst = ViewFinder.findRequiredViewAsType(view, R.id.et_gst, "field 'etGst'", AppCompatEditText.class);
        registerActivity.signUpBtn = ViewFinder.findRequiredViewAsType(view, R.id.sign_up_btn, "field 'signUpBtn'", AppCompatButton.class);
        registerActivity.signUpProgress = ViewFinder.findRequiredViewAsType(view, R.id.sign_up_progress, "field 'signUpProgress'", ProgressBar.class);
        registerActivity.ivLoginLogo = ViewFinder.findRequiredViewAsType(view, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
        registerActivity.tvPlan = ViewFinder.findRequiredViewAsType(view, R.id.tv_plan, "field 'tvPlan'", TextView.class);
        registerActivity.planView = ViewFinder.findRequiredView(view, R.id.ll_plan, "field 'planView'");
        registerActivity.planDuration = ViewFinder.findRequiredViewAsType(view, R.id.tv_plan_duration, "field 'planDuration'", TextView.class);
        registerActivity.planBasePrice = ViewFinder.findRequiredViewAsType(view, R.id.tv_plan_base_price, "field 'planBasePrice'", TextView.class);
    }

    /**
     * The body is empty, so fields assigned in the constructor keep their view references after
     * unbind returns.
     */
    @Override
    public void unbind() {
    }
}
