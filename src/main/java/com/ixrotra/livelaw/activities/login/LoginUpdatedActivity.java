/*
 * Login screen that shows the plan being bought and starts email or Google sign-in. onCreate binds
 * views through ButterKnife and resets the login button. It also sets up analytics, the Google
 * sign-in client and the two view models, then attaches click listeners, each given the activity
 * and an integer argument. A sticky Plans event received while started fills the plan card and
 * selectedPlan, which LoginResponseHandler and onBackPressed later consult. The Google sign-in
 * result arrives in onActivityResult and is registered through GoogleSignUpViewModel.
 */
package com.ixrotra.livelaw.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;

import app.auth.ForgotPasswordClickListener;
import app.auth.GoogleSignUpViewModel;
import app.auth.LoginResultCallback;
import app.auth.UserViewModel;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.gms.tasks.Task;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginUpdatedActivity extends SubscriptionBaseActivity {

  public static final int defaultCode =0;
  public FirebaseAnalytics analytics;
  public UserViewModel loginViewModel;
  public GoogleSignUpViewModel googleAuthViewModel;
  public String pendingEmail = "";
  /**
   * Passed into the saved login details and into Google registration; stays empty unless other
   * code assigns it.
   */
  public String pendingPassword = "";
  @BindView(R.id.subscriptionCard)
  CardView subscriptionCard;
  @BindView(R.id.btnLogin)
  Button btnLogin;
  @BindView(R.id.tv_plan_duration)
  TextView tvPlanDuration;
  @BindView(R.id.tv_plan_base_price)
  TextView tvPlanBasePrice;
  @BindView(R.id.tv_register)
  TextView tvRegister;
  @BindView(R.id.tv_forgot_pwd)
  TextView tvForgot;
  @BindView(R.id.login_progress)
  ProgressBar loginProgress;
  @BindView(R.id.editTextEmail)
  EditText etEmail;
  @BindView(R.id.editTextPassword)
  EditText etPass;
  @BindView(R.id.tv_change)
  TextView changBtn;
  @BindView(R.id.googleSigIn)
  FrameLayout siginBtn;
  @BindView(R.id.iv_pass_hide_show_icon)
  ImageView ivPassHide;
  @BindView(R.id.spent_per_month)
  TextView perMonth;
  /**
   * Starts as a plan whose ID is null, which the ID checks here and in LoginResponseHandler read
   * as no plan selected until onEvent replaces it.
   */
  public Plans selectedPlan = new Plans();
  public ThisApplication app;
  /**
   * Raw list of plan IDs the user already holds; created empty in onCreate and filled by
   * LoginResponseHandler.
   */
  public ArrayList subscribedPlanIds;
  public GoogleSignInClient googleSignInClient;

  /**
   * Restores the idle state: enabled, labelled Continue, spinner hidden; tablets get a different
   * background drawable.
   */
  public final void updateLoginButton() {
    boolean isTablet = getResources().getBoolean(R.bool.isTablet);
    btnLogin.setBackgroundResource(isTablet? R.drawable.round_rect_btn_background_red :R.drawable.updated_btn);
    btnLogin.setEnabled(true);
    btnLogin.setText("Continue");
    loginProgress.setVisibility(View.GONE);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1000 with RESULT_OK is handled; cancelled or other results are ignored
    // silently.
    if (requestCode == 1000 && resultCode == RESULT_OK) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when sign-in failed, which lands in the catch. On success
        // the account is re-read as the last signed-in account, and a null one skips registration.
        GoogleSignInAccount account = task.getResult(ApiException.class);
        account = GoogleSignIn.getLastSignedInAccount(this);
        if(account != null) {
          googleAuthViewModel.registerWithGoogle(account.getDisplayName(),account.getEmail(),pendingPassword)
              .observe(this, new LoginResultCallback(this));
        }

      } catch (ApiException ex) {
        ex.printStackTrace();
        AppUtils.showToast(this, "Something went wrong");
      }
    }
  }

  @Override
  public final void onBackPressed() {
    if(selectedPlan.getId()!=null) {
      if(ThisApplication.getInstance().session.hasSession()) {
        AppUtils.openHomeScreen(this);
        finish();
      }
      else {
        super.onBackPressed();
      }
    }
    else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_google_auth);
    ButterKnife.bind(this);   //Bind view to the variable

    // Must follow ButterKnife.bind, because it uses btnLogin and loginProgress, which are null
    // until then.
    updateLoginButton();

    app= ThisApplication.getInstance();
    analytics= FirebaseAnalytics.getInstance(this);
    subscribedPlanIds=new ArrayList();
    //Intialize gso
    GoogleSignInOptions gso= new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

    googleSignInClient = GoogleSignIn.getClient(this, gso);
    loginViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    googleAuthViewModel=new ViewModelProvider(this).get(GoogleSignUpViewModel.class);
    // The password field starts masked.
    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
    ivPassHide.setOnClickListener(new ActionClickListener(this, 0));
    siginBtn.setOnClickListener(new LoginClickListener(this, 0));
    changBtn.setOnClickListener(new app.auth.LoginClickListener(this, 0));
    tvForgot.setOnClickListener(new ForgotPasswordClickListener(this, 0));
    tvRegister.setOnClickListener(new ActionClickListener(this, 1));
    btnLogin.setOnClickListener(new LoginClickListener(this, 1));
  }


  /**
   * Sticky, so a Plans event posted before this activity registered is delivered as soon as
   * onStart registers it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
  public void onEvent(Plans event) {
    selectedPlan=event;
    // A null base amount hides the card. Any unit other than exactly "MONTHS" is labelled as
    // years: duration 1 with unit "YEARS" shows "1 Year", and duration 6 with "MONTHS" shows "6
    // Months".
    if(event.getBaseAmount()!=null) {
      subscriptionCard.setVisibility(View.VISIBLE);
      tvPlanBasePrice.setText(event.getBaseAmount().toString());
      if (Objects.equals(event.getDurationUnit(), "MONTHS")) {
        tvPlanDuration.setText(event.getDuration() + " Months");
      } else {
        tvPlanDuration.setText(event.getDuration() + " Year");
      }
      // The per-month figure comes from AppUtils.computePlanUnits with the amount, unit and
      // duration, prefixed by the currency symbol and wrapped in parentheses.
      perMonth.setText("(" + AppUtils.getCurrencySymbol(event.getCurrency()) + AppUtils.computePlanUnits(event.getBaseAmount(), event.getDurationUnit(), event.getDuration()) + " per month)");
    }
    else{
      subscriptionCard.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so events arrive only between those calls; EventBus throws
    // if the same subscriber is registered twice.
    EventBus.getDefault().register(this);
  }

  @Override
  public final void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

}
