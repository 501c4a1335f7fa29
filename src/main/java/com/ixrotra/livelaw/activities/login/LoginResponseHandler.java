/*
 * Applies the result of a login request to LoginUpdatedActivity. A thrown request shows the
 * no-internet dialog, and an error or error code shows the error message. A response carrying a
 * user ID records the login, saves the session and user details, and then routes onward. The
 * handler reads and writes the activity's public fields (analytics, pendingPassword,
 * subscribedPlanIds, app, selectedPlan), so onCreate must have set them before a value arrives.
 */
package com.ixrotra.livelaw.activities.login;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Observer;

import app.auth.LoginAnalyticsTask;
import app.core.AppUtils;

import com.razorpay.Checkout;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.LoginResponse;

import java.util.List;

import json.JsonProvider;

public final class LoginResponseHandler implements Observer {
    public final LoginUpdatedActivity activity;

public LoginResponseHandler(LoginUpdatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object loginResponse) {
        LoginResponseHandler.handleLoginResponse(this, (LoginResponse) loginResponse);
    }

    public static final void handleLoginResponse(LoginResponseHandler handler, LoginResponse loginResponse) {
        if (loginResponse.isThrowable()) {
            AppUtils.showNoInternetDialog(handler.activity);
        } else if (loginResponse.isError() || loginResponse.getErrorCodeResponse() != null) {
            AppUtils.showToast(handler.activity, loginResponse.getErrorMessage());
        } else if (loginResponse.getUserId() != null) {
            handler.activity.analytics.logEvent("login", new Bundle());
            UserDetails userDetails = new UserDetails();
            // Fills userDetails from the response before it is serialized to JSON further down.
            AppUtils.saveLoginDetails(userDetails,loginResponse,handler.activity.pendingPassword);

            // Only the string "true", in any letter case, marks a subscriber; any other value,
            // including null, clears the subscribed flag.
            if ("true".equalsIgnoreCase(loginResponse.getSubscriber())) {
                List<LoginSubscriptions> subscriptions = loginResponse.getSubscriptions();
                for (LoginSubscriptions subscription : subscriptions) {
                    handler.activity.subscribedPlanIds.add(subscription.getPlanId());
                }
                handler.activity.app.session.setSubscribed(true);

            }else{
                handler.activity.app.session.setSubscribed(false);

            }

            handler.activity.app.session.saveSessionId(loginResponse.getSessionId());

            String json =JsonProvider.getInstance().getGson().toJson(userDetails);
            handler.activity.app.session.saveUserDetails(json);
            handler.activity.app.session.setLoggedIn(true);
            handler.activity.updateLoginButton();
            Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());
            AppUtils.updateUserLogin(true);
            // The analytics task runs one second later on the looper of the thread that called
            // onChanged.
            new Handler().postDelayed(new LoginAnalyticsTask(handler.activity,false), 1000);


            // A null plan ID means no plan was preselected. Otherwise the coupon dialog opens only
            // if that plan is not among the IDs just collected; for example, a subscriber already
            // holding plan 7 who picked plan 7 gets the toast and is sent home.
            if (handler.activity.selectedPlan.getId() != null) {
                if (!handler.activity.subscribedPlanIds.contains(handler.activity.selectedPlan.getId())) {
                    handler.activity.showCouponDialog(handler.activity.selectedPlan,true);
                } else {
                    AppUtils.showToast(handler.activity, "You have already subscribed to this plan!");
                    AppUtils.openHomeScreen(handler.activity);
                    handler.activity.finish();
                }

            } else {
                AppUtils.openHomeScreen(handler.activity);
                handler.activity.finish();
            }


        }
        int i = LoginUpdatedActivity.defaultCode;
        // Runs for every outcome, returning the button to its idle state even after a failure.
        handler.activity.updateLoginButton();
    }
}
