/*
 * Describes one subscription plan as Gson decodes it: name, two descriptions, duration and its
 * unit, currency, tax percent, coupon code, group value and two amounts. Every field is a string
 * except baseAmount, a boxed Double, so numeric work on the others needs parsing first.
 */
package com.ixrotra.livelaw.network.models;

public class Plans {
    private String description;
    private String name;
    private String durationUnit;
    private String taxPercent;
    private String id;
    private String currency;
    private String detailed_desc;
    private String group_plan;
    private String couponCode;
    private String duration;
    /**
     * Boxed Double, so it is null rather than 0 when the JSON omits it, and unboxing that null
     * throws NullPointerException.
     */
    private Double baseAmount;
    /**
     * The total stays a string while the base is numeric; this class does not derive one from the
     * other with taxPercent.
     */
    private String totalAmount;

    public Plans() {
    }

    public Double getBaseAmount() {
        return baseAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailed_desc() {
        return detailed_desc;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getGroup_plan() {
        return group_plan;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTaxPercent() {
        return taxPercent;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBaseAmount(Double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailed_desc(String detailed_desc) {
        this.detailed_desc = detailed_desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public void setGroup_plan(String group_plan) {
        this.group_plan = group_plan;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaxPercent(String taxPercent) {
        this.taxPercent = taxPercent;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
