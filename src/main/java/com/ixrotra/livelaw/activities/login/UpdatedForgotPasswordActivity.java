/*
 * Forgot-password screen. It binds its views, builds a SessionViewModel, and gives the OTP button
 * to OtpClickListener, which reads the email field and starts the reset request whose response
 * ForgotPasswordObserver handles. The email and plans fields are public so those helpers can read
 * them, and resetOtpButton is how they return the button to its idle state. A text link leads back
 * to the login screen.
 */
package com.ixrotra.livelaw.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.auth.SessionViewModel;
import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;

public class UpdatedForgotPasswordActivity extends SubscriptionBaseActivity {
    @BindView(R.id.et_email)
    AppCompatEditText etEmail;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.otp_btn)
    AppCompatButton otpBtn;

    @BindView(R.id.otp_progress)
    ProgressBar otpProgress;

    @BindView(R.id.ll_login)
    View signIn;

    /**
     * Set from the email field on each OTP tap and compared with the email the server returns.
     */
    public String email = "";

    @BindView(R.id.login_toolbar)
    Toolbar toolbar;

    public static final int ZERO = 0;
    public SessionViewModel viewModel;
    /**
     * Posted by ForgotPasswordObserver as a sticky event before the login screen is opened.
     */
    public final Plans plans = new Plans();

    @Override
    public final boolean onSupportNavigateUp() {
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
        setContentView(R.layout.activity_updated_forgot_password);

        ButterKnife.bind(this);
        ThisApplication.getInstance();
        resetOtpButton();
        // Action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        viewModel = new ViewModelProvider(this).get(SessionViewModel.class);

        otpBtn.setOnClickListener(new OtpClickListener(this));

        tvLogin.setOnClickListener(view -> {

            Intent intent = new Intent(this, LoginUpdatedActivity.class);
            // SINGLE_TOP reuses a login activity already at the top of the stack instead of
            // creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }

    /**
     * This method is used to reset the reset link button view to initial state
     */
    public final void resetOtpButton() {
        // Tablets get the rounded red background and other devices the phone style, decided by the
        // boolean resource for the current configuration.
        otpBtn.setBackgroundResource(getResources().getBoolean(R.bool.isTablet)
                ? R.drawable.round_rect_btn_background_red : R.drawable.updated_btn);
        otpBtn.setEnabled(true);
        otpBtn.setText("Request a reset link");
        otpProgress.setVisibility(View.INVISIBLE);
    }
}
