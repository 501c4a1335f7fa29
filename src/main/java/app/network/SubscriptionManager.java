package app.network;

import app.core.UserSession;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.API;
import com.ixrotra.livelaw.network.APIClient;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.SubFailureBackup;
import json.JsonProvider;
import prefs.PreferenceStore;

public class SubscriptionManager {
    public final API api = APIClient.getClient().create(API.class);
    public final API apiService = api;
    public String cachedUserId = null;

    // Checks for failed subscription and retries when there is user id.
    public final void retryFailedSubscription() {

        // Do not retry if the subscription has been successful.
        boolean isSubSuccess = PreferenceStore.getBoolean("SUBSCRIPTION_SUCCESS", true);
        // The default is true, so no retry happens if the flag was never written.
        // SubscribePaymentCallback writes true after a successful subscribe, which stops further
        // retries.
        if (isSubSuccess) {
            return;
        }

        // Load failure details, cached in the session after the first read.
        UserSession session = ThisApplication.getInstance().session;
        if (session.subFailureBackup == null) {
            session.subFailureBackup = (SubFailureBackup) JsonProvider.getInstance().getParser()
                    .fromJson(ThisApplication.getInstance().appHelper.getString("", "SUB_FAILURE_DETAILS"), SubFailureBackup.class);
        }
        SubFailureBackup subFailureBackup = session.subFailureBackup;

        // Do not proceed if there is no current userId.
        String userId = currentUserId();
        if (userId == null) {
            return;
        }

        // Do not proceed if there is no plan details.
        Plans plan = subFailureBackup.getPlan();
        if (plan == null) {
            return;
        }

        // Start the retry process.
        String orderId = subFailureBackup.getPaymentId();
        String signature = subFailureBackup.getPaymentData().getSignature();
        String razorPayPaymentID = subFailureBackup.getPaymentData().getOrderId();
        // The cast truncates toward zero instead of rounding. "499" gives 49900, and "12.345"
        // gives 1234.
        String price = String.valueOf((int) (Double.parseDouble(plan.getTotalAmount()) * 100));

        // This is enqueued, so the method returns at once. SubscribePaymentCallback handles the
        // result with the same plan.
        api.subscribe(userId,
                plan.getId(),
                price,
                orderId,
                signature,
                razorPayPaymentID
        ).enqueue(new SubscribePaymentCallback(plan));
    }

    // Retrieves current user id if available.
    public final String currentUserId() {
        String userId = ThisApplication.getInstance().session.getSessionId();
        // An empty session id counts as no user. cachedUserId is overwritten on every call.
        if (userId.equalsIgnoreCase("")) {
            cachedUserId = null;
        } else {
            cachedUserId = userId;
        }
        return cachedUserId;
    }
}
