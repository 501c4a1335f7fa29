/*
 * Holds one subscription entry from a login or payment reply: plan id, plan name, subscription id
 * and expiry date, each a string with a getter and setter.
 */
package com.ixrotra.livelaw.network.models;

public class LoginSubscriptions {
    private String planId;
    private String planName;
    private String subId;
    /**
     * The expiry stays as unparsed text; any date comparison needs parsing by the caller.
     */
    private String dateExpiry;

    public LoginSubscriptions() {
    }

    public String getDateExpiry() {
        return dateExpiry;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSubId() {
        return subId;
    }

    public void setDateExpiry(String dateExpiry) {
        this.dateExpiry = dateExpiry;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
