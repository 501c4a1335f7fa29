/*
 * Creates an account from a form, then either opens a coupon dialog for a chosen plan or goes to
 * the home screen. While the activity is between onStart and onStop, a sticky Plans event sets
 * selectedPlan and the header. The sign-up button checks fields in a fixed order, calls
 * RegisterViewModel.register and observes its LiveData. On success it stores user details, session
 * ids and a not-subscribed flag before routing. A state spinner sets selectedState from a string
 * array, treating the first entry as a placeholder.
 */
package com.ixrotra.livelaw.activities.login;

import prefs.PreferenceStore;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import viewmodel.RegisterViewModel;
import json.JsonProvider;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.RegistrationResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

public class RegisterActivity extends SubscriptionBaseActivity {
    @BindView(R.id.login_toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ll_sign_in)
    public View signIn;

    @BindView(R.id.et_name)
    public AppCompatEditText etName;

    @BindView(R.id.et_email)
    public AppCompatEditText etEmail;

    @BindView(R.id.et_pass)
    public AppCompatEditText etPass;

    @BindView(R.id.et_pass_confirm)
    public AppCompatEditText etPassConfirm;

    @BindView(R.id.et_phone)
    public AppCompatEditText etPhone;

    @BindView(R.id.et_address)
    public AppCompatEditText etAddress;

    @BindView(R.id.et_country)
    public AppCompatEditText etCountry;

    @BindView(R.id.spinner_states)
    public Spinner spinnerState;

    @BindView(R.id.et_gst)
    public AppCompatEditText etGst;

    @BindView(R.id.sign_up_btn)
    public AppCompatButton signUpBtn;

    @BindView(R.id.sign_up_progress)
    public ProgressBar signUpProgress;

    @BindView(R.id.iv_login_logo)
    public ImageView ivLoginLogo;

    @BindView(R.id.tv_plan)
    public TextView tvPlan;

    @BindView(R.id.ll_plan)
    public View planView;

    @BindView(R.id.tv_plan_duration)
    public TextView planDuration;

    @BindView(R.id.tv_plan_base_price)
    public TextView planBasePrice;

    /**
     * Starts as a freshly constructed Plans; onEvent replaces it, and the success branch checks
     * its base amount to decide whether to offer the coupon dialog.
     */
    public Plans selectedPlan = new Plans();
    public ThisApplication thisApplication;
    public FirebaseAnalytics analytics;
    public RegisterViewModel registerViewModel;

    /**
     * selectedState has no value until the spinner listener runs; the other four are refreshed
     * from the form on each sign-up tap.
     */
    public String name = "", email = "", password = "", phone = "", selectedState;

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed here also finishes the activity, so the Up arrow closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Returns the button to its idle label and hides the progress bar. Called when validation
     * fails and after each registration response.
     */
    public final void resetSignUpButton() {
        signUpBtn.setBackgroundResource(R.drawable.btn_background_red);
        signUpBtn.setEnabled(true);
        signUpBtn.setText("Sign Up");
        signUpProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, because each bound view is looked up as
        // required and a missing one throws.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.login_bg);

        thisApplication = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        resetSignUpButton();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        registerViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);

        // Arrays.asList gives a fixed-size list backed by the resource array; the listener below
        // treats index 0 as a placeholder.
        final List<String> states = Arrays.asList(getResources().getStringArray(R.array.list_of_states));
        // simple_spinner_item inflates a TextView for the selected row, which is why the listener
        // can cast getSelectedView() to TextView.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, states);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spinnerState.setAdapter(arrayAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to an empty state shown in the hint colour. Any other position
                // stores that state's name in the normal text colour; for example, position 3
                // stores states.get(3).
                if (position == 0) {
                    selectedState = "";
                    ((TextView) spinnerState.getSelectedView()).setTextColor(getResources().getColor(R.color.colorLoginPageHints));
                } else {
                    selectedState = states.get(position);
                    ((TextView) spinnerState.getSelectedView()).setTextColor(getResources().getColor(R.color.colorLoginPageText));
                }
                ((TextView) spinnerState.getSelectedView()).setTextSize(14);
            }

            // Clears selectedState the same way as choosing the placeholder.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedState = "";
            }
        });

        // Tints the spinner's background drawable white.
        ViewCompat.setBackgroundTintList(spinnerState, ColorStateList.valueOf(Color.WHITE));

        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled first so repeated taps cannot submit twice while a request is pending.
                signUpBtn.setBackgroundResource(R.drawable.btn_background_disabled);
                signUpBtn.setEnabled(false);
                signUpBtn.setText("");
                signUpProgress.setVisibility(View.VISIBLE);

                name = String.valueOf(etName.getText()).trim();
                email = String.valueOf(etEmail.getText()).trim();
                password = String.valueOf(etPass.getText()).trim();
                String passwordConfirm = String.valueOf(etPassConfirm.getText()).trim();
                phone = String.valueOf(etPhone.getText()).trim();
                String address = String.valueOf(etAddress.getText()).trim();
                String country = String.valueOf(etCountry.getText()).trim();

                String gstNumber = "";
                if (etGst.getText()!=null)
                    if (etGst.getText().toString().length()>0)
                        gstNumber = etGst.getText().toString().trim();

                // Checks run in order and stop at the first failure, which gets a toast. For
                // example, a valid name and email with phone "abc" shows only "Phone number
                // invalid". Email and phone use Android's Patterns matchers, and the password must
                // be non-empty and equal to the confirmation after both are trimmed.
                boolean isValid = false;

                if (name.length() < 1) {
                    AppUtils.showToast(RegisterActivity.this, "Please enter full name");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    AppUtils.showToast(RegisterActivity.this, "Email id invalid");
                } else if (!Patterns.PHONE.matcher(phone).matches()) {
                    AppUtils.showToast(RegisterActivity.this, "Phone number invalid");
                } else if (password.length() < 1) {
                    AppUtils.showToast(RegisterActivity.this, "Please enter password");
                } else if (!password.equals(passwordConfirm)) {
                    AppUtils.showToast(RegisterActivity.this, "Passwords do not match");
                } else {
                    isValid = true;
                }

                if (isValid) {

                    // register receives name, email, password and phone; the observer is tied to
                    // this activity's lifecycle.
                    registerViewModel.register(name, email, password, phone).observe(RegisterActivity.this, new Observer<RegistrationResponse>() {
                        @Override
                        public void onChanged(RegistrationResponse registrationResponse) {

                            // There are three outcomes: a thrown failure shows the no-internet
                            // dialog, no error flag and no error code counts as success, and
                            // anything else toasts the server's message.
                            if (registrationResponse.isThrowable()) {
                                AppUtils.showNoInternetDialog(RegisterActivity.this);
                            } else if (!registrationResponse.isError() && registrationResponse.getErrorCodeResponse() == null) {
                                // A success without an email in the response does nothing beyond
                                // the button reset below.
                                if (registrationResponse.getEmail()!=null) {

                                    AppUtils.logSignUp(analytics);

                                    // Details combine the response's email, name and phone with
                                    // the locally typed password, and are then serialized with
                                    // Gson into the session.
                                    UserDetails userDetails = new UserDetails();
                                    userDetails.setEmail(registrationResponse.getEmail());
                                    userDetails.setName(registrationResponse.getName());
                                    userDetails.setPhoneNo(registrationResponse.getPhone());
                                    userDetails.setPassword(password);

                                    String userS = JsonProvider.getInstance().getGson().toJson(userDetails);
                                    thisApplication.session.setUserDetails(userS);
                                    thisApplication.session.setSessionId(registrationResponse.getSessionId());
                                    thisApplication.session.setUserId(registrationResponse.getUserId());
                                    // A newly registered account is stored as not subscribed.
                                    PreferenceStore.putBoolean("IS_SUBSCRIBED", false);
                                    thisApplication.session.setLoggedIn(true);

                                    // clear Razorpay's cached user data
                                    Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());

                                    // This tests baseAmount, the same field onEvent uses to show
                                    // the plan card, so the coupon dialog appears exactly when a
                                    // plan was on screen.
                                    if (selectedPlan.getBaseAmount()!=null) {
                                        showCouponDialog(selectedPlan, true);
                                    } else {
                                        AppUtils.openHomeScreen(RegisterActivity.this);
                                        finish();
                                    }

                                }
                            } else {
                                AppUtils.showToast(RegisterActivity.this, registrationResponse.getErrorMessage());
                            }

                            // Reached for every response, success or not.
                            resetSignUpButton();
                        }
                    });

                } else {
                    // Validation failed, and the toast above has already given the reason.
                    resetSignUpButton();
                }

            }
        });

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                // Brings an existing LoginActivity forward instead of stacking another. The plan
                // is posted as a sticky event before the start, and this screen then finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                EventBus.getDefault().postSticky(selectedPlan);
                startActivity(intent);
                finish();

            }

        });

    }

    /**
     * EventBus calls this on the main thread for each Plans posted while this activity is
     * registered, and at register time with the last sticky Plans, so a plan from an earlier
     * screen arrives here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Plans plan) {
        selectedPlan = plan;
        if (plan.getBaseAmount()!=null) {
            tvPlan.setText("Selected Plan");
            planView.setVisibility(View.VISIBLE);
            ivLoginLogo.setVisibility(View.GONE);
            // intValue() drops any fraction, so a base amount of 499.5 shows as 499; the duration
            // line works like "3" above "months".
            planBasePrice.setText(String.valueOf(plan.getBaseAmount().intValue()));
            planDuration.setText(plan.getDuration()+"\n"+plan.getDurationUnit().toLowerCase());
        } else {
            // Without a base amount, the header falls back to Sign Up and the logo.
            tvPlan.setText("Sign Up");
            planView.setVisibility(View.GONE);
            ivLoginLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, since EventBus throws
        // on a second registration of the same subscriber.
        EventBus.getDefault().register(RegisterActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(RegisterActivity.this);
    }

}
