/*
 * Handles the dialog's RETRY button. It rewinds the success animation. With a network, it replays
 * the animation, resends subscribe with the stored payment and dismisses the dialog; otherwise it
 * shows a new no-internet dialog.
 */
package com.ixrotra.livelaw.activities.payment;

import android.content.DialogInterface;

import app.core.AppUtils;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;

    public RetryClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentActivity paymentActivity = activity;
        paymentActivity.lottieSuccess.setProgress(0f);
        if (AppUtils.isNetworkAvailable(paymentActivity)) {
            paymentActivity.lottieSuccess.playAnimation();
            paymentActivity.subscribe(paymentActivity.paymentId, paymentActivity.paymentData);
            dialog.dismiss();
        } else {
            // The current dialog is left open, and a second one is shown on top of it.
            paymentActivity.showNoInternetDialog(paymentActivity);
        }
    }
}
