/*
 * Observer for the server's answer to a registration request on the register screen, handled in
 * the same order as LoginResultCallback. A network failure shows the no-internet dialog, a server
 * error shows a toast, and a response carrying an email counts as success. On success it saves the
 * user details, session id, user id and the subscribed and logged-in flags, clears stored Checkout
 * user data and posts the sign-up analytics task one second later. It then shows the coupon dialog
 * for a chosen plan, or opens home.
 */
package app.auth;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.razorpay.Checkout;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.login.UpdatedRegisterActivity;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.RegistrationResponse;

import app.core.AppUtils;

import json.JsonProvider;

public final class RegisterResultCallback implements Observer {
    public final UpdatedRegisterActivity activity;

    public RegisterResultCallback(UpdatedRegisterActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RegistrationResponse registrationResponse = (RegistrationResponse) obj;
        boolean isThrowable = registrationResponse.isThrowable();
        UpdatedRegisterActivity updatedRegisterActivity = this.activity;
        if (isThrowable) {
            AppUtils.showNoInternetDialog(updatedRegisterActivity);
        } else if (registrationResponse.isError() || registrationResponse.getErrorCodeResponse() != null) {
            AppUtils.showToast(updatedRegisterActivity, registrationResponse.getErrorMessage());
        } else if (registrationResponse.getEmail() != null) {
            AppUtils.logSignUp(updatedRegisterActivity.analytics);
            UserDetails userDetails = new UserDetails();
            userDetails.setEmail(registrationResponse.getEmail());
            userDetails.setName(registrationResponse.getName());
            // Plans are stored only when the subscriber string equals "true", ignoring case.
            // Unlike the login handler, this one collects no plan ids.
            if (registrationResponse.getSubscriber().equalsIgnoreCase("true")) {
                userDetails.setSubscribedPlan(registrationResponse.getSubscriptions());
            }
            updatedRegisterActivity.app.session.saveUserDetails(JsonProvider.getInstance().getGson().toJson(userDetails));
            updatedRegisterActivity.app.session.saveSessionId(registrationResponse.getSessionId());
            updatedRegisterActivity.app.session.saveUserId(registrationResponse.getUserId());
            updatedRegisterActivity.app.session.setSubscribed(registrationResponse.getSubscriber().equalsIgnoreCase("true"));
            updatedRegisterActivity.app.session.setLoggedIn(true);
            updatedRegisterActivity.app.session.setLoggedIn(true);
            Checkout.clearUserData(ThisApplication.getInstance().getApplicationContext());
            AppUtils.updateUserLogin(true);
            // Waits 1000 ms, then the task reads email, phone and name from the session saved
            // above. It reports the mode as Google because true is passed.
            new Handler().postDelayed(new SignUpAnalyticsTask(updatedRegisterActivity, true), 1000L);
            // A non-null base amount means a plan was picked earlier, so the coupon dialog is
            // shown and the screen stays open.
            if (updatedRegisterActivity.plans.getBaseAmount() != null) {
                updatedRegisterActivity.showCouponDialog(updatedRegisterActivity.plans, true);
            } else {
                AppUtils.openHomeScreen(updatedRegisterActivity);
                updatedRegisterActivity.finish();
            }
        }
    }
}
