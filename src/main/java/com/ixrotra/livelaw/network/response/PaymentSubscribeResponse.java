/*
 * Holds the reply to a subscription payment: a status string, a subscriber marker and a list of
 * LoginSubscriptions, plus the inherited error fields, reusing the subscription type that
 * LoginResponse uses.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.LoginSubscriptions;

import java.util.List;

public class PaymentSubscribeResponse extends ErrorCheckResponse {

    /**
     * The status arrives as free text, and no values are checked here.
     */
    private String status;
    private String subscriber;
    private List<LoginSubscriptions> subscriptions;

    public String getStatus() {
        return status;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public List<LoginSubscriptions> getSubscriptions() {
        return subscriptions;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public void setSubscriptions(List<LoginSubscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
