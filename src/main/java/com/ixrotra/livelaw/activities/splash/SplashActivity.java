/*
 * Shows a Lottie splash animation, then opens the home screen and closes itself once the animation
 * stops. Meanwhile it starts a config request through the view model's repository and registers
 * the app-level config observer. onCreate sets the layout, issues the config calls, binds the
 * animation view and starts playback with a listener attached.
 */
package com.ixrotra.livelaw.activities.splash;

import android.animation.Animator;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import app.network.SubscriptionManager;
import app.ui.MainViewModel;
import util.MapUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

public class SplashActivity extends SubscriptionBaseActivity {

    @BindView(R.id.lottie_splash)
    LottieAnimationView lottieSplash;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The view model is scoped to this activity, and its repository supplies the API used for
        // the config request.
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        SubscriptionManager repository = viewModel.repository;
        MapUtils.enqueue(new MutableLiveData<>(), repository.api.getConfig());
        ThisApplication.getInstance().observeConfig(this, null);
        // Binding has to come before the animation view is used on the next lines, because
        // lottieSplash stays null until ButterKnife fills it from the inflated layout.
        ButterKnife.bind(this);

        lottieSplash.playAnimation();
        lottieSplash.addAnimatorListener(
                new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {

                    }

                    // Ending and cancelling both take the same exit, so the splash never stays on
                    // screen once playback stops. finish removes it from the back stack, and the
                    // transition override after it swaps the default animation for a fade.
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        AppUtils.openHomeScreen(SplashActivity.this);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {
                        AppUtils.openHomeScreen(SplashActivity.this);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
    }

}
