/*
 * Click handler shared by the login and register screens, with the branch picked by the action
 * code given at construction. On the login screen it saves the chosen plan to the cache, opens the
 * forgot-password screen and closes the login screen. On the register screen it only closes that
 * screen.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.activities.login.UpdatedForgotPasswordActivity;
import com.ixrotra.livelaw.activities.login.UpdatedRegisterActivity;

import cache.CacheManager;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    /**
     * Must match the activity's real type: 0 needs a LoginUpdatedActivity and any other value an
     * UpdatedRegisterActivity, or the cast in onClick throws ClassCastException on the first
     * click.
     */
    public final int action;
    public final SubscriptionBaseActivity activity;

    public ForgotPasswordClickListener(SubscriptionBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selectedAction = this.action;
        SubscriptionBaseActivity subscriptionBaseActivity = this.activity;
        // action 0 comes from the login screen, any other from the register screen
        switch (selectedAction) {
            case 0:
                LoginUpdatedActivity loginUpdatedActivity = (LoginUpdatedActivity) subscriptionBaseActivity;
                int loginCode = LoginUpdatedActivity.defaultCode;
                loginUpdatedActivity.getClass();
                Intent intent = new Intent(loginUpdatedActivity, UpdatedForgotPasswordActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top of the stack is reused
                // rather than pushed again.
                intent.addFlags(536870912);
                // Stored through the CacheManager singleton before finish(), so the plan picked
                // here is kept after this screen closes.
                CacheManager.getInstance().savePlan(loginUpdatedActivity.selectedPlan);
                loginUpdatedActivity.startActivity(intent);
                loginUpdatedActivity.finish();
                return;
            default:
                Activity registerActivity = (UpdatedRegisterActivity) subscriptionBaseActivity;
                int registerCode = UpdatedRegisterActivity.defaultCode;
                registerActivity.finish();
                return;
        }
    }
}
