/*
 * Click handler shared by the login and register screens, chosen by the action code. On the login
 * screen it opens the subscription plans screen, using the tablet class when the isTablet resource
 * is true, and then closes the login screen. On the register screen it starts the Google sign-in
 * flow and waits for its result.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.activities.login.UpdatedRegisterActivity;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivity;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivityTab;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * Must match the activity's type: 0 is cast to LoginUpdatedActivity and any other value to
     * UpdatedRegisterActivity.
     */
    public final int action;
    public final SubscriptionBaseActivity activity;

    public LoginClickListener(SubscriptionBaseActivity activity, int action) {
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
                // The R.bool.isTablet resource picks the target class, so the same click serves
                // both phone and tablet layouts.
                Intent intent = new Intent(loginUpdatedActivity, loginUpdatedActivity.getResources().getBoolean(R.bool.isTablet) ? SubscriptionPlansActivityTab.class : SubscriptionPlansActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP combined with FLAG_ACTIVITY_REORDER_TO_FRONT, so a
                // plans screen already in the task is brought forward instead of being created
                // again.
                intent.addFlags(537001984);
                loginUpdatedActivity.startActivity(intent);
                loginUpdatedActivity.finish();
                return;
            default:
                UpdatedRegisterActivity updatedRegisterActivity = (UpdatedRegisterActivity) subscriptionBaseActivity;
                // The sign-in result returns to the register screen's activity result with request
                // code 1000. The code that reads it has to check for that same value.
                updatedRegisterActivity.startActivityForResult(updatedRegisterActivity.googleSignInClient.getSignInIntent(), 1000);
                return;
        }
    }
}
