/*
 * Plain bean for the logged-in user, with a getter and setter for each field except isSubscriber,
 * which only has a setter. Every field stays null until it is set.
 */
package com.ixrotra.livelaw.network.models;

import java.util.List;

/**
 * The logged-in user as stored (JSON) in the session.
 */
public class UserDetails {
    private String email;
    private String name;
    private String phoneNo;
    private String password;
    /**
     * The subscriber and expiry flags are held as text rather than booleans.
     */
    private String isSubscriber;
    private String expired;
    private List<LoginSubscriptions> subscribedPlan;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsSubscriber(String isSubscriber) {
        this.isSubscriber = isSubscriber;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public List<LoginSubscriptions> getSubscribedPlan() {
        return subscribedPlan;
    }

    /**
     * Stores the caller's list object itself, not a copy. A change made through either reference
     * shows in both, and so does the getter's result.
     */
    public void setSubscribedPlan(List<LoginSubscriptions> subscribedPlan) {
        this.subscribedPlan = subscribedPlan;
    }
}
