/*
 * Runnable that builds a property map for a finished login and sends it as a "Login" analytics
 * event. The map holds the user's email, the login mode and the subscription state, plus the first
 * plan's name when there is one. Every value is read from the app session when the task runs, so
 * it has to run after the session has been filled.
 */
package app.auth;

import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;

import app.core.AppUtils;

import java.util.HashMap;

public final class LoginAnalyticsTask implements Runnable {
    public final LoginUpdatedActivity activity;
    /**
     * Sets the "mode" value: true gives "Google", false gives "Email".
     */
    public final boolean isGoogle;

    public LoginAnalyticsTask(LoginUpdatedActivity activity, boolean isGoogle) {
        this.activity = activity;
        this.isGoogle = isGoogle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap<String, Object> hashMap = new HashMap<>();
        LoginUpdatedActivity loginUpdatedActivity = this.activity;
        hashMap.put("email", loginUpdatedActivity.app.session.getUserDetails().getEmail());
        hashMap.put("mode", this.isGoogle ? "Google" : "Email");
        hashMap.put("Subscribed user?", String.valueOf(loginUpdatedActivity.app.session.isSubscribed()));
        // The plan name is added only when the user is subscribed and the plan list is non-null
        // and non-empty. Only index 0 is reported, so with two plans the second is left out.
        if (loginUpdatedActivity.app.session.isSubscribed() && loginUpdatedActivity.app.session.getUserDetails() != null && loginUpdatedActivity.app.session.getUserDetails().getSubscribedPlan() != null && !loginUpdatedActivity.app.session.getUserDetails().getSubscribedPlan().isEmpty()) {
            hashMap.put("Subscription period", ((LoginSubscriptions) loginUpdatedActivity.app.session.getUserDetails().getSubscribedPlan().get(0)).getPlanName());
        }
        AppUtils.trackEvent("Login", hashMap);
    }
}
