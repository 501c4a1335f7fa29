/*
 * Logs a user in with email and password, and carries an optionally chosen subscription plan
 * through the sign-in flow. While the activity is between onStart and onStop, a sticky Plans event
 * sets selectedPlan and switches the header between a plan summary and the logo. The login button
 * disables itself, calls the repository through UserViewModel and observes the LiveData result. A
 * successful response fills the app session, records the subscription flag and the subscribed plan
 * ids, then routes to profile update, the coupon dialog or the home screen. The links to
 * registration and password reset re-post selectedPlan as a sticky event so the next screen
 * receives it.
 */
package com.ixrotra.livelaw.activities.login;

import prefs.PreferenceStore;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import app.auth.UserViewModel;
import json.JsonProvider;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends SubscriptionBaseActivity {
    @BindView(R.id.login_toolbar)
    public Toolbar toolbar;

    @BindView(R.id.ll_sign_up)
    public View signUp;

    @BindView(R.id.et_email)
    public AppCompatEditText etEmail;

    @BindView(R.id.et_pass)
    public AppCompatEditText etPass;

    @BindView(R.id.login_btn)
    public AppCompatButton loginBtn;

    @BindView(R.id.login_progress)
    public ProgressBar loginProgress;

    @BindView(R.id.tv_forgot_pwd)
    public TextView tvForgotPwd;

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
     * Obtained in onCreate through ViewModelProvider, so it is scoped to this activity; its
     * repository field supplies the login call.
     */
    public UserViewModel loginViewModel;
    public ThisApplication thisApplication;
    public FirebaseAnalytics analytics;

    /**
     * Holds a freshly constructed Plans until onEvent delivers one; proceedWithPlan and the three
     * click handlers all read it.
     */
    public Plans selectedPlan = new Plans();
    public String email = "", password = "";
    /**
     * Filled from a subscriber's login response with the plan ids the user already holds;
     * proceedWithPlan checks selectedPlan's id against it.
     */
    public List<String> subscribedPlanIds;

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed here also finishes the activity, so the Up arrow closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Undoes the busy state set by the login click handler. INVISIBLE keeps the progress bar's
     * space, so the layout does not shift.
     */
    public final void resetLoginButton() {
        loginBtn.setBackgroundResource(R.drawable.btn_background_red);
        loginBtn.setEnabled(true);
        loginBtn.setText("Login");
        loginProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every bound view is looked up as
        // required and a missing one throws; everything below uses the bound fields.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.login_bg);

        resetLoginButton();
        thisApplication = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        subscribedPlanIds = new ArrayList<>();

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the bound toolbar here only because setSupportActionBar
        // was just called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        loginViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled before the request so repeated taps cannot start a second
                // login while one is pending; blank input and each response both end in
                // resetLoginButton.
                loginBtn.setBackgroundResource(R.drawable.btn_background_disabled);
                loginBtn.setEnabled(false);
                loginBtn.setText("");
                loginProgress.setVisibility(View.VISIBLE);

                email = String.valueOf(etEmail.getText()).trim();
                password = String.valueOf(etPass.getText()).trim();

                // Both values are trimmed, so input of only spaces counts as empty and no request
                // is made, with no message.
                if (email.length() > 0 && password.length() > 0) {

                    // Each tap observes a new LiveData from the repository, tied to this
                    // activity's lifecycle.
                    loginViewModel.repository.login(email, password).observe(LoginActivity.this, new Observer<LoginResponse>() {
                        @Override
                        public void onChanged(LoginResponse loginResponse) {

                            // There are three outcomes. A thrown failure shows the no-internet
                            // dialog. A response with no error flag and no error code counts as
                            // success. Anything else shows the server's error message as a toast.
                            if (loginResponse.isThrowable()) {
                                AppUtils.showNoInternetDialog(LoginActivity.this);
                            } else if (!loginResponse.isError() && loginResponse.getErrorCodeResponse() == null) {
                                // A success without a user id does nothing beyond the button reset
                                // at the end.
                                if (loginResponse.getUserId()!=null) {

                                    analytics.logEvent("login", new Bundle());

                                    UserDetails userDetails = new UserDetails();
                                    // saveLoginDetails runs before userDetails is serialized, so
                                    // whatever it stores on that object ends up in the JSON saved
                                    // to the session.
                                    AppUtils.saveLoginDetails(userDetails, loginResponse, password);

                                    // The subscriber flag arrives as text and is compared
                                    // case-insensitively, so "TRUE" also counts; only then are
                                    // plan ids collected and IS_SUBSCRIBED set to true.
                                    if ("true".equalsIgnoreCase(loginResponse.getSubscriber())) {
                                        List<LoginSubscriptions> subscriptions = loginResponse.getSubscriptions();
                                        for (LoginSubscriptions subscription : subscriptions) {
                                            subscribedPlanIds.add(subscription.getPlanId());
                                        }
                                        PreferenceStore.putBoolean("IS_SUBSCRIBED", true);
                                    } else {
                                        PreferenceStore.putBoolean("IS_SUBSCRIBED", false);
                                    }

                                    thisApplication.session.setSessionId(loginResponse.getSessionId());
                                    thisApplication.session.setUserId(loginResponse.getUserId());
                                    String userS = JsonProvider.getInstance().getGson().toJson(userDetails);
                                    thisApplication.session.setUserDetails(userS);
                                    thisApplication.session.setLoggedIn(true);

                                    resetLoginButton();

                                    // clear Razorpay's cached user data
                                    Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());

                                    // A null forcePasswordChange and any value other than a
                                    // case-insensitive "true" both go to proceedWithPlan.
                                    if (loginResponse.getForcePasswordChange()!=null) {
                                        if (loginResponse.getForcePasswordChange().equalsIgnoreCase("true")) {

                                            Intent intent = new Intent(LoginActivity.this, UpdateProfileActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            // Posted sticky before startActivity so a subscriber
                                            // that registers later still receives the plan;
                                            // finishing removes this screen from the back stack.
                                            EventBus.getDefault().postSticky(selectedPlan);
                                            startActivity(intent);
                                            finish();

                                        } else {
                                            proceedWithPlan();
                                        }
                                    } else {
                                        proceedWithPlan();
                                    }

                                }
                            } else {
                                AppUtils.showToast(LoginActivity.this, loginResponse.getErrorMessage());
                            }
                            // Runs for every response, including the error and no-user-id cases.
                            resetLoginButton();
                        }
                    });

                } else {
                    resetLoginButton();
                }

            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // REORDER_TO_FRONT brings an existing RegisterActivity forward instead of stacking
                // a new one. The sticky post hands it the current plan, and this screen then
                // finishes.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                EventBus.getDefault().postSticky(selectedPlan);
                startActivity(intent);
                finish();
            }
        });

        tvForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the sign-up path, this screen is not finished, so Back from password
                // reset returns here.
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                EventBus.getDefault().postSticky(selectedPlan);
                startActivity(intent);

            }
        });

    }

    /**
     * EventBus calls this on the main thread for each Plans posted while this activity is
     * registered. It is also called at register time in onStart with the last sticky Plans, which
     * is how a plan chosen on an earlier screen reaches this one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Plans plan) {
        selectedPlan = plan;
        // A null base amount means no plan is shown: the header reads Login and the logo comes
        // back.
        if (plan.getBaseAmount()!=null) {
            tvPlan.setText("Selected Plan");
            ivLoginLogo.setVisibility(View.GONE);
            planView.setVisibility(View.VISIBLE);
            // intValue() drops any fraction, so a base amount of 499.5 displays as 499.
            planBasePrice.setText(String.valueOf(plan.getBaseAmount().intValue()));
            // Duration and unit go on two lines; for example, 3 and "MONTHS" become "3" above
            // "months".
            planDuration.setText(plan.getDuration()+"\n"+plan.getDurationUnit().toLowerCase());
        } else {
            tvPlan.setText("Login");
            planView.setVisibility(View.GONE);
            ivLoginLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only after a successful login. A plan id that is not among the user's subscriptions
     * opens the inherited coupon dialog and keeps this activity open. An already held plan, or no
     * plan id, goes to the home screen and finishes.
     */
    private void proceedWithPlan() {

        if (selectedPlan.getId() != null) {
            if (!subscribedPlanIds.contains(selectedPlan.getId())) {
                showCouponDialog(selectedPlan, true);
            } else {
                AppUtils.showToast(LoginActivity.this, "You have already subscribed to this plan!");
                AppUtils.openHomeScreen(LoginActivity.this);
                finish();
            }
        } else {
            AppUtils.openHomeScreen(LoginActivity.this);
            finish();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps the pair balanced, since
        // EventBus throws if the same subscriber registers twice. A sticky Plans posted while the
        // activity is stopped is delivered on the next start.
        EventBus.getDefault().register(LoginActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(LoginActivity.this);
    }
}
