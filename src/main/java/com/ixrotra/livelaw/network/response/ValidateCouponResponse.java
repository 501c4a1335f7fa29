package com.ixrotra.livelaw.network.response;

/**
 * Coupon check result: the accepted code and the plan's total after its discount.
 */
public class ValidateCouponResponse extends ErrorCheckResponse {
    private String couponCode;
    private String totalAmount;

    public String getCouponCode() {
        return couponCode;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
