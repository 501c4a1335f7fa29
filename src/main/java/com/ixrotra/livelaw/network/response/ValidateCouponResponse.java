package com.ixrotra.livelaw.network.response;

/**
 * Coupon check result: the plan's total after the coupon's discount.
 */
public class ValidateCouponResponse extends ErrorCheckResponse {
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }
}
