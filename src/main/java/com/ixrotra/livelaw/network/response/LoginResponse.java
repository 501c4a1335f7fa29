/*
 * Carries the login reply: the user's email, name, phone and id, a session id, subscriber and
 * expired markers, a list of LoginSubscriptions and a force password change marker, on top of the
 * inherited error fields. Every scalar field is a string, so markers such as subscriber and
 * expired are not turned into booleans here.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.LoginSubscriptions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse extends ErrorCheckResponse {

    private String email;
    private String name;
    private String phone;
    /**
     * subscriber and expired are raw strings; this class gives them no fixed set of values.
     */
    private String subscriber;
    private String sessionId;
    private String userId;
    private String expired;
    /**
     * Null when the reply has no subscriptions key; an empty JSON array gives an empty list
     * instead.
     */
    private List<LoginSubscriptions> subscriptions;
    @SerializedName("force_password_change")
    private String forcePasswordChange;

    public LoginResponse() {
    }

    public String getEmail() {
        return email;
    }

    public String getExpired() {
        return expired;
    }

    public String getForcePasswordChange() {
        return forcePasswordChange;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public List<LoginSubscriptions> getSubscriptions() {
        return subscriptions;
    }

    public String getUserId() {
        return userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public void setForcePasswordChange(String forcePasswordChange) {
        this.forcePasswordChange = forcePasswordChange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public void setSubscriptions(List<LoginSubscriptions> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
