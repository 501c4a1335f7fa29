// Stand-in for the Razorpay checkout SDK (billing, not rebuilt): the ids a checkout answers with; a plain object Gson can store.
package com.razorpay;

public class PaymentData {
    String orderId;
    String signature;

    public PaymentData() {
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }
}
