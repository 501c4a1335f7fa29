// Stand-in for the Razorpay checkout SDK (a billing service, not rebuilt): every checkout answers unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    /**
     * Test-only: a test sets these to make the next checkouts paid (and clears them after). Main code
     * never sets them; while testPaymentId is null every checkout answers unpaid.
     */
    public static volatile String testPaymentId;
    public static volatile String testSignature;

    /** No checkout screen is shown here, so the image goes unused. */
    public void setImage(int resId) {
    }

    /**
     * Answers on the main thread, after open returns, through the activity's
     * PaymentResultWithDataListener: onPaymentError unless a test made the checkout paid.
     */
    public void open(final Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultWithDataListener)) {
            return;
        }
        final PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        final PaymentData data = new PaymentData();
        data.orderId = options.optString("order_id", null);
        final String paymentId = testPaymentId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId == null) {
                    listener.onPaymentError(0, "Payment not completed: no payment service here", data);
                } else {
                    data.signature = testSignature;
                    listener.onPaymentSuccess(paymentId, data);
                }
            }
        });
    }

    /** The stand-in stores no customer data, so there is nothing to clear. */
    public static void clearUserData(Context context) {
    }
}
