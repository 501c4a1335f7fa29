/*
 * Empty subclass, so all behavior comes from SubscriptionBaseActivity.
 */
package com.ixrotra.livelaw.activities.login;

import app.coupon.SubscriptionBaseActivity;

public class ForgotPasswordActivity extends SubscriptionBaseActivity {
}
