/*
 * Holds the app configuration reply: minimum version objects for each platform, a coupon access
 * object, logo elements, latest version and change log elements, and two category lists for top
 * and left navigation. Each JSON key is bound explicitly with @SerializedName. Two getters unwrap
 * their ConfigElement and put a fixed value in its place when the element is missing, while the
 * others return the stored object as is.
 */
package com.ixrotra.livelaw.network.response;

import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.ConfigElement;
import com.ixrotra.livelaw.network.models.OsVersionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse extends ErrorCheckResponse{

    @SerializedName("min_app_version_ios")
    private OsVersionModel ios;
    @SerializedName("min_app_version_android")
    private OsVersionModel android;
    @SerializedName("allow_coupon_access_to_all")
    private OsVersionModel coupon;
    /**
     * The two logo elements have getters but no setters and are returned as wrapper objects, not
     * unwrapped.
     */
    @SerializedName("app_logo")
    private ConfigElement appLogo;
    @SerializedName("app_logo_dark")
    private ConfigElement appLogoDark;
    @SerializedName("latest_app_version_android")
    private ConfigElement latestAppVersion;
    @SerializedName("app_change_log_android")
    private ConfigElement changeLog;
    @SerializedName("mobile_top_category")
    private List<Category> mobileTopCategoryList;
    @SerializedName("mobile_left_nav_categories")
    private List<Category> mobileLeftCategoryList;

    public ConfigResponse() {
    }

    public OsVersionModel getAndroid() {
        return android;
    }

    public ConfigElement getAppLogo() {
        return appLogo;
    }

    public ConfigElement getAppLogoDark() {
        return appLogoDark;
    }

    /**
     * Returns the element's value, or an empty string when the change log element is absent; if
     * the element exists but its value is null, null is returned.
     */
    public String getChangeLog() {
        if (changeLog != null){
            return changeLog.getValue();
        }
        return "";
    }

    public OsVersionModel getCoupon() {
        return coupon;
    }

    public OsVersionModel getIos() {
        return ios;
    }

    /**
     * Unwraps the latest version element the same way, so an element that is present but has no
     * value still yields null.
     */
    public String getLatestAppVersion() {
        if (latestAppVersion != null){
            return latestAppVersion.getValue();
        }
        // Fallback when the config carries no latest version
        return String.valueOf(73);
    }

    public List<Category> getMobileLeftCategoryList() {
        return mobileLeftCategoryList;
    }

    public List<Category> getMobileTopCategoryList() {
        return mobileTopCategoryList;
    }

    public void setAndroid(OsVersionModel android) {
        this.android = android;
    }

    public void setCoupon(OsVersionModel coupon) {
        this.coupon = coupon;
    }

    public void setIos(OsVersionModel ios) {
        this.ios = ios;
    }

    public void setMobileLeftCategoryList(List<Category> mobileLeftCategoryList) {
        this.mobileLeftCategoryList = mobileLeftCategoryList;
    }

    public void setMobileTopCategoryList(List<Category> mobileTopCategoryList) {
        this.mobileTopCategoryList = mobileTopCategoryList;
    }
}
