/*
 * Bundles a Razorpay PaymentData object with a session id, a payment id and the chosen Plans entry
 * into one holder, filled and read through plain setters and getters; the constructor sets no
 * field.
 */
package com.ixrotra.livelaw.network.models;

import com.razorpay.PaymentData;

public class SubFailureBackup {
    /**
     * Held by reference, since the setter stores the object it receives as is.
     */
    private PaymentData paymentData;
    private String sessionId;
    private String paymentId;
    private Plans plan;

    public SubFailureBackup() {
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public Plans getPlan() {
        return plan;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPlan(Plans plan) {
        this.plan = plan;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
