/*
 * Registration screen that creates an account either from a name, email, password and mobile form
 * or from a Google account, optionally showing a subscription plan. The plan arrives through
 * onEvent while the activity is registered with CacheManager between onStart and onStop. It is
 * handed back through CacheManager when the user switches to login. A form submission disables the
 * button, validates the input and sends a register call whose result flows through a
 * MutableLiveData into RegisterResultObserver. That observer saves the session, then opens either
 * the coupon dialog or the home screen.
 */
package com.ixrotra.livelaw.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.RegistrationResponse;

import app.auth.LoginClickListener;
import app.auth.ForgotPasswordClickListener;
import app.auth.GoogleSignUpViewModel;
import app.auth.RegisterResultCallback;
import app.auth.SignUpAnalyticsTask;
import app.coupon.SubscriptionBaseActivity;
import app.core.AppUtils;
import cache.CacheManager;
import org.greenrobot.eventbus.Subscribe;
import json.JsonProvider;
import app.network.UserRepository;
import app.network.RegistrationCallback;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

public class UpdatedRegisterActivity extends SubscriptionBaseActivity {

    /**
     * Starts as an empty Plans so that onBackPressed and the result observer can read it before
     * any plan event arrives; onEvent replaces it.
     */
    public Plans plans = new Plans();
    public static final int NO_FLAG = 0;
    public static final int defaultCode = 0;

    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.et_pass)
    AppCompatEditText etPass;
    @BindView(R.id.et_mob)
    AppCompatEditText etMob;
    @BindView(R.id.sign_up_btn)
    AppCompatButton signUpBtn;
    @BindView(R.id.tv_change)
    TextView changBtn;
    @BindView(R.id.googleSigIn)
    FrameLayout googlesignin;
    @BindView(R.id.tv_login)
    TextView loginBtn;
    @BindView(R.id.iv_pass_hide_show_icon)
    ImageView ivPassHide;
    @BindView(R.id.subscriptionCard)
    CardView subscriptionCard;
    @BindView(R.id.tv_plan_duration)
    TextView tvPlanDuration;
    @BindView(R.id.tv_plan_base_price)
    TextView tvPlanBasePrice;
    @BindView(R.id.spent_per_month)
    TextView perMonth;


    public ThisApplication app;
    public String name = "";
    public String email = "";
    /**
     * Holds the last submitted password. It stays "" until the form is submitted, and is used both
     * by the Google registration call and when saving user details.
     */
    public String password = "";
    public String mobile = "";
    /**
     * Both view-model fields are fetched from the same ViewModelProvider for the same class, so
     * they refer to the same instance for this activity.
     */
    public GoogleSignUpViewModel registerViewModel;
    public GoogleSignUpViewModel googleViewModel;
    public GoogleSignInClient googleSignInClient;

    public FirebaseAnalytics analytics;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        // When the plan has an id and a session exists, back opens the home screen instead of
        // returning to the previous screen.
        if (plans.getId() != null && ThisApplication.getInstance().session.hasSession()) {
            AppUtils.openHomeScreen(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_registration);
        // Binds the @BindView fields through UpdatedRegisterActivity_ViewBinding. It must run
        // after setContentView and before any of those fields are used below.
        ButterKnife.bind(this);

        registerViewModel = new ViewModelProvider(this).get(GoogleSignUpViewModel.class);
        googleViewModel = new ViewModelProvider(this).get(GoogleSignUpViewModel.class);

        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        // Puts the sign-up button into its enabled "Continue" state at start.
        resetSignUpButton();

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // This LoginClickListener is the imported app.auth class, not the one in this package.
        googlesignin.setOnClickListener(new LoginClickListener(this, 1));

        signUpBtn.setOnClickListener(new RegisterClickListener(this));
        changBtn.setOnClickListener(new ForgotPasswordClickListener(this, 1));
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current plan to the login screen through CacheManager before this
                // screen closes.
                CacheManager.get().put(plans);
                AppUtils.openLoginScreen(UpdatedRegisterActivity.this);
                finish();
            }
        });
        etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivPassHide.setOnClickListener(new ActionClickListener(this, ActionClickListener.REGISTER));

    }

    /**
     * A sticky, main-thread subscriber: a Plans posted before registration is still delivered when
     * onStart registers, and the view updates run on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Plans plans) {
        this.plans = plans;

        // A plan without a base amount hides the subscription card entirely.
        if (plans.getBaseAmount() != null) {
            subscriptionCard.setVisibility(View.VISIBLE);

            tvPlanBasePrice.setText(plans.getBaseAmount().toString());
            // Only the exact unit "MONTHS" gets the plural label; any other unit is shown as
            // years. For example, duration 6 with "MONTHS" shows "6 Months", and duration 1 with
            // "YEARS" shows "1 Year".
            if (Objects.equals(plans.getDurationUnit(), "MONTHS")) {
                tvPlanDuration.setText(plans.getDuration() + " Months");
            } else {
                tvPlanDuration.setText(plans.getDuration() + " Year");
            }

            // The per-month figure comes from AppUtils, computed from the amount, unit and
            // duration, and is wrapped as "(symbol amount per month)".
            String s = "(" + AppUtils.getCurrencySymbol(plans.getCurrency())
                    + AppUtils.computePlanUnits(plans.getBaseAmount(), plans.getDurationUnit(), plans.getDuration()) + " per month)";
            perMonth.setText(s);
        } else {
            subscriptionCard.setVisibility(View.GONE);
        }
    }

    public void resetSignUpButton() {
        signUpBtn.setBackgroundResource(getResources().getBoolean(R.bool.isTablet) ? R.drawable.round_rect_btn_background_red : R.drawable.updated_btn);
        signUpBtn.setEnabled(true);
        signUpBtn.setText("Continue");
        // Fetching again returns the activity's existing view model, not a new one.
        registerViewModel = new ViewModelProvider(this).get(GoogleSignUpViewModel.class);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used when starting the Google sign-in intent
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed, which sends control to the
                // toast below. The returned account is not used; the last signed-in account is
                // read instead.
                task.getResult(ApiException.class);
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                if (account != null) {
                    String token = account.getIdToken();
                    String email = account.getEmail();

                    // Passes the password field, which is "" unless the form was submitted
                    // earlier.
                    LiveData<RegistrationResponse> googleAuthResponse = googleViewModel.registerWithGoogle(token, email, password);
                    googleAuthResponse.observe(this, new RegisterResultCallback(this));
                }
            } catch (ApiException e) {
                AppUtils.showToast(this, "Something went wrong");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so plan events reach this activity only while it is
        // started.
        CacheManager.get().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        CacheManager.get().unregister(this);
    }

    /**
     * An inner class, but it works through the activity passed to it rather than the enclosing
     * instance.
     */
    private class RegisterClickListener implements View.OnClickListener {

        private final UpdatedRegisterActivity activity;

        RegisterClickListener(UpdatedRegisterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Locks the button for the length of the request. The invalid path below or
            // RegisterResultObserver restores it.
            activity.signUpBtn.setBackgroundResource(R.drawable.btn_background_disabled);
            activity.signUpBtn.setEnabled(false);
            activity.signUpBtn.setText("");

            activity.name = String.valueOf(activity.etName.getText()).trim();
            activity.email = String.valueOf(activity.etEmail.getText()).trim();
            activity.password = String.valueOf(activity.etPass.getText()).trim();
            activity.mobile = String.valueOf(activity.etMob.getText()).trim();

            // The trimmed values are stored on the activity first, so the observer can later read
            // the password from it.
            boolean valid = AppUtils.validateSignUpForm(activity, activity.name, activity.email, activity.password, activity.mobile);

            if (valid) {
                UserRepository repository = activity.registerViewModel.repository;
                // A fresh LiveData is created for each click, so each submission has its own
                // observer and earlier results are not replayed.
                MutableLiveData<RegistrationResponse> result = new MutableLiveData<>();
                repository.api.register(
                        activity.name,
                        activity.email,
                        activity.password,
                        activity.mobile,
                        "ANDROID").enqueue(new RegistrationCallback(result));
                result.observe(activity, new RegisterResultObserver(this));
            } else {
                activity.resetSignUpButton();
            }
        }
    }

    private static class RegisterResultObserver implements Observer<RegistrationResponse> {
        private final RegisterClickListener clickListener;

        RegisterResultObserver(RegisterClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onChanged(RegistrationResponse registrationResponse) {
            // The checks run in order. A transport failure shows the no-internet dialog, then an
            // error flag or any error message shows a toast, and only a response with an email
            // saves the session. A response that matches none of these only resets the button.
            if (registrationResponse.isThrowable()) {
                AppUtils.showNoInternetDialog(clickListener.activity);
            } else {
                if (registrationResponse.isError() || registrationResponse.getErrorMessage() != null) {
                    AppUtils.showToast(clickListener.activity, registrationResponse.getErrorMessage());
                } else {
                    if (registrationResponse.getEmail() != null) {
                        String password = clickListener.activity.password;

                        UserDetails details = new UserDetails();
                        details.setEmail(registrationResponse.getEmail());
                        details.setName(registrationResponse.getName());
                        details.setPhoneNo(registrationResponse.getPhone());
                        details.setPassword(password);

                        String json = JsonProvider.getInstance().getConverter().toJson(details);

                        clickListener.activity.app.session.saveUserDetails(json);
                        clickListener.activity.app.session.saveSessionId(registrationResponse.getSessionId());
                        clickListener.activity.app.session.saveUserId(registrationResponse.getUserId());
                        // parseBoolean gives true only for "true" in any letter case; null or any
                        // other text marks the user as not subscribed.
                        clickListener.activity.app.session.setSubscribed(Boolean.parseBoolean(registrationResponse.getSubscriber()));
                        clickListener.activity.app.session.setLoggedIn(true);

                        // Clears the data Razorpay Checkout keeps for the user on this device.
                        Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());

                        AppUtils.updateUserLogin(true);

                        // Runs the analytics task one second later, on a Handler bound to the
                        // current thread's looper.
                        new Handler().postDelayed(new SignUpAnalyticsTask(clickListener.activity, false),
                                1000);


                        // With a plan to buy, the coupon dialog follows. Without one, the user
                        // goes straight to the home screen and this screen closes.
                        if (clickListener.activity.plans.getBaseAmount() != null) {
                            clickListener.activity.showCouponDialog(clickListener.activity.plans, true);

                        } else {
                            AppUtils.openHomeScreen(clickListener.activity);
                            clickListener.activity.finish();
                        }

                    }
                }
            }
            // Runs on every path, so the button is re-enabled after any result, including after
            // the coupon dialog is shown.
            clickListener.activity.resetSignUpButton();
        }
    }


}
