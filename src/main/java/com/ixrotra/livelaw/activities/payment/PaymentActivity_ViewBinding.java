/*
 * Binds PaymentActivity's progress bar and success animation by id. ButterKnife's findRequiredView
 * fails when a view is missing, and castView fails when a view has the wrong type. unbind does
 * nothing, so the activity keeps its view references.
 */
package com.ixrotra.livelaw.activities.payment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrotra.livelaw.R;

public class PaymentActivity_ViewBinding implements Unbinder {

    public PaymentActivity_ViewBinding(PaymentActivity paymentActivity, View view) {
        paymentActivity.progressBar =
                Utils.castView(Utils.findRequiredView(view, R.id.progressBarPayment, "field 'progressBar'"), R.id.progressBarPayment, "field 'progressBar'", ProgressBar.class);
        paymentActivity.lottieSuccess =
                Utils.castView(Utils.findRequiredView(view, R.id.lottie_payment, "field 'lottieSuccess'"), R.id.lottie_payment, "field 'lottieSuccess'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        // Nothing to release
    }
}
