/*
 * Finalises a subscription payment on the device once the server confirms it; no LiveData is
 * involved, so the result only changes stored state. A success logs the purchase, marks
 * SUBSCRIPTION_SUCCESS, clears the saved failure details and flags the session as subscribed, then
 * stores any returned plans in the persisted user details.
 */
package app.network;

import app.core.AppUtils;
import app.core.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.PaymentSubscribeResponse;
import json.JsonProvider;
import prefs.PreferenceStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubscribePaymentCallback implements Callback<PaymentSubscribeResponse> {
    public final Plans plan;

    public SubscribePaymentCallback(Plans plans) {
        this.plan = plans;
    }

    @Override
    public final void onResponse(Call<PaymentSubscribeResponse> call, Response<PaymentSubscribeResponse> response) {
        // Only a 2xx reply whose status reads "success" in any case counts; every other reply
        // changes nothing.
        if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equalsIgnoreCase("success")) {

            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(ThisApplication.getInstance().getApplicationContext());

            AppUtils.logPurchase(mFirebaseAnalytics, plan.getTotalAmount(), plan.getId(), plan.getName());

            // With this flag true, retryFailedSubscription in SubscriptionManager returns early,
            // so no further retry is sent.
            PreferenceStore.putBoolean("SUBSCRIPTION_SUCCESS", true);
            UserSession.saveSubFailureDetails(null);
            UserSession.setSubscribed(true);

            if (response.body().getSubscriptions() != null) {
                UserDetails userDetails = ThisApplication.getInstance().session.getUserDetails();
                userDetails.setSubscribedPlan(response.body().getSubscriptions());
                // The in-memory details are cleared and the updated copy is written as JSON under
                // USER_DETAILS.
                ThisApplication.getInstance().session.userDetails = null;
                String userDetailsJson = JsonProvider.getInstance().getGson().toJson(userDetails);
                ThisApplication.getInstance().appHelper.putString(userDetailsJson, "USER_DETAILS");
            }
        }
    }

    @Override
    public final void onFailure(Call<PaymentSubscribeResponse> call, Throwable throwable) {
        /* Update to server failed. */
    }

}
