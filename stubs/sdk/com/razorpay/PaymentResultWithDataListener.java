// Stand-in for the Razorpay checkout SDK (billing, not rebuilt): how a checkout's answer reaches the activity.
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String paymentId, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
