package com.ixrotra.livelaw.network.response;

/**
 * The payment order made for a plan.
 */
public class CreateOrderResponse extends ErrorCheckResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
