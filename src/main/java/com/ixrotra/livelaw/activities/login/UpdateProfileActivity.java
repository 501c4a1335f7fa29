/*
 * Edit screen for the signed-in user's profile. It pre-fills name, email and phone from the
 * session, checks the edited fields on each tap, and sends name, phone and password with the
 * session token through ProfileViewModel, handing the result to ProfileUpdateCallback. While
 * started it is registered with CacheManager and receives Plans events, which switch the header
 * between a plan summary and the logo. Each tap puts the update button in a loading state, and
 * resetUpdateButton restores it whenever a check stops the request.
 */
package com.ixrotra.livelaw.activities.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.auth.ProfileUpdateCallback;
import app.auth.ProfileViewModel;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import cache.CacheManager;
import org.greenrobot.eventbus.Subscribe;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;

import org.greenrobot.eventbus.ThreadMode;

public class UpdateProfileActivity extends SubscriptionBaseActivity {

    public static final int ZERO = 0;
    @BindView(R.id.et_name)
    AppCompatEditText etName;

    @BindView(R.id.et_email)
    AppCompatEditText etEmail;

    @BindView(R.id.et_pass)
    AppCompatEditText etPass;

    @BindView(R.id.et_pass_confirm)
    AppCompatEditText etPassConfirm;

    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;

    @BindView(R.id.update_btn)
    AppCompatButton updateBtn;

    @BindView(R.id.update_progress)
    ProgressBar updateProgress;

    @BindView(R.id.login_toolbar)
    Toolbar toolbar;

    /**
     * name, password and phone are captured on each tap; email is set only from the session and is
     * never read back from the form.
     */
    public String name = "", email = "", password = "", phone = "";

    public ProfileViewModel viewModel;

    public ThisApplication app;

    public UserDetails userDetails;

    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.ll_plan)
    View planView;
    @BindView(R.id.tv_plan_duration)
    TextView planDuration;
    @BindView(R.id.tv_plan_base_price)
    TextView planBasePrice;

    private Plans plans = new Plans();

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation is routed through onBackPressed, which also finishes the activity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.drawable.login_bg);

        app = ThisApplication.getInstance();
        // The session may hold no user details; then the fields stay blank and email stays the
        // empty string, which is what validation later receives.
        userDetails = app.session.getUserDetails();
        if (userDetails != null) {
            email = userDetails.getEmail();
            etEmail.setText(email);
            etName.setText(userDetails.getName());
            etPhone.setText(userDetails.getPhoneNo());
        }
        // Gives the button its enabled, idle look before any tap.
        resetUpdateButton();
        // Action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);

        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);

        // The button is disabled and the progress bar shown first, so further taps are ignored
        // while this one is checked or sent.
        updateBtn.setOnClickListener(view -> {
            updateBtn.setBackgroundResource(R.drawable.btn_background_disabled);
            updateBtn.setEnabled(false);
            updateBtn.setText("");
            updateProgress.setVisibility(View.VISIBLE);

            name = String.valueOf(etName.getText()).trim();
            password = String.valueOf(etPass.getText()).trim();
            phone = String.valueOf(etPhone.getText()).trim();
            // The confirmation is trimmed only in the comparison, so "abc" in the password field
            // and " abc " in the confirmation compare equal.
            String confirmPass = String.valueOf(etPassConfirm.getText());

            if (!password.equals(confirmPass.trim())) {
                etPassConfirm.setError("Passwords do not match");
                // Each branch that stops the request restores the button; only the branch that
                // submits leaves it in the loading state.
                resetUpdateButton();
            } else if (AppUtils.validateSignUpForm(UpdateProfileActivity.this, name, email, password,
                    phone)) {
                submitProfile(UpdateProfileActivity.this);
            } else {
                resetUpdateButton();
            }
        });
    }

    /**
     * Sends the entered profile data and observes the result.
     */
    public static void submitProfile(UpdateProfileActivity activity) {
        // Reads all inputs from the activity's fields, so the click handler must set name, phone
        // and password before calling; the observer is bound to the activity's lifecycle.
        activity.viewModel.updateProfile(activity.app.session.getToken(), activity.name, activity.phone,
                activity.password).observe(activity, new ProfileUpdateCallback(activity));
    }

    /**
     * This method is used to reset the update button view to initial state
     */
    public final void resetUpdateButton() {
        updateBtn.setBackgroundResource(R.drawable.btn_background_red);
        updateBtn.setEnabled(true);
        updateBtn.setText("Update");
        updateProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so Plans events reach onEvent only between start
        // and stop.
        CacheManager.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        CacheManager.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes views. A plan with a base amount replaces the
     * logo with the plan card, otherwise the card is hidden and the logo returns; for example
     * duration 12 with unit "MONTHS" shows "12" above "months", which needs a non-null duration
     * unit.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Plans p) {
        if (p.getBaseAmount() != null) {
            tvPlan.setText("Selected Plan");
            ivLoginLogo.setVisibility(View.GONE);
            planView.setVisibility(View.VISIBLE);
            planBasePrice.setText(p.getBaseAmount().toString());
            planDuration.setText(p.getDuration() + "\n" + p.getDurationUnit().toLowerCase());
        }
        else {
            tvPlan.setText("Update");
            planView.setVisibility(View.GONE);
            ivLoginLogo.setVisibility(View.VISIBLE);
        }
    }
}
