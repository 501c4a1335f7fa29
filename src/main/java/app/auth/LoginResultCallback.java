/*
 * Observer for the server's answer to a login request on the login screen. A network failure shows
 * the no-internet dialog, a server error shows its message as a toast, and a response carrying an
 * email counts as success. On success it saves the user details, session id, user id and the
 * subscribed and logged-in flags, then collects the subscribed plan ids and clears stored Checkout
 * user data. One second later it posts the login analytics task. It then shows the coupon dialog
 * for a plan picked earlier, or opens the home screen.
 */
package app.auth;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.razorpay.Checkout;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.RegistrationResponse;

import app.core.AppUtils;

import json.JsonProvider;

public final class LoginResultCallback implements Observer {
    public final LoginUpdatedActivity activity;

    public LoginResultCallback(LoginUpdatedActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RegistrationResponse registrationResponse = (RegistrationResponse) obj;
        boolean isThrowable = registrationResponse.isThrowable();
        LoginUpdatedActivity loginUpdatedActivity = this.activity;
        if (isThrowable) {
            AppUtils.showNoInternetDialog(loginUpdatedActivity);
        } else if (registrationResponse.isError() || registrationResponse.getErrorCodeResponse() != null) {
            AppUtils.showToast(loginUpdatedActivity, registrationResponse.getErrorMessage());
        } else if (registrationResponse.getEmail() != null) {
            AppUtils.logSignUp(loginUpdatedActivity.analytics);
            UserDetails userDetails = new UserDetails();
            userDetails.setEmail(registrationResponse.getEmail());
            userDetails.setName(registrationResponse.getName());
            // The subscriber flag is a string compared with "true", ignoring case, so any other
            // value, such as "1", is treated as not subscribed.
            if (registrationResponse.getSubscriber().equalsIgnoreCase("true")) {
                userDetails.setSubscribedPlan(registrationResponse.getSubscriptions());
            }
            // User details are saved as Gson JSON, and the analytics task posted below reads them
            // back from the session.
            loginUpdatedActivity.app.session.saveUserDetails(JsonProvider.getInstance().getGson().toJson(userDetails));
            loginUpdatedActivity.app.session.saveSessionId(registrationResponse.getSessionId());
            loginUpdatedActivity.app.session.saveUserId(registrationResponse.getUserId());
            loginUpdatedActivity.app.session.setSubscribed(registrationResponse.getSubscriber().equalsIgnoreCase("true"));
            loginUpdatedActivity.app.session.setLoggedIn(true);
            loginUpdatedActivity.app.session.setLoggedIn(true);
            if (registrationResponse.getSubscriber().equalsIgnoreCase("true")) {
                for (LoginSubscriptions loginSubscriptions : registrationResponse.getSubscriptions()) {
                    loginUpdatedActivity.subscribedPlanIds.add(loginSubscriptions.getPlanId());
                }
                loginUpdatedActivity.app.session.setSubscribed(true);
            } else {
                loginUpdatedActivity.app.session.setSubscribed(false);
            }
            // Runs only after the new session has been saved, so Checkout user data stored before
            // this login is dropped.
            Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());
            AppUtils.updateUserLogin(true);
            // The task is posted with a 1000 ms delay on the current thread's looper. It reads the
            // session saved above and always reports the mode as Google, because true is passed.
            new Handler().postDelayed(new LoginAnalyticsTask(loginUpdatedActivity, true), 1000L);
            // A non-null base amount means a plan was picked before login. The coupon dialog is
            // then shown for it and this screen stays open, instead of going home.
            if (loginUpdatedActivity.selectedPlan.getBaseAmount() != null) {
                loginUpdatedActivity.showCouponDialog(loginUpdatedActivity.selectedPlan, true);
            } else {
                AppUtils.openHomeScreen(loginUpdatedActivity);
                loginUpdatedActivity.finish();
            }
        }
    }
}
