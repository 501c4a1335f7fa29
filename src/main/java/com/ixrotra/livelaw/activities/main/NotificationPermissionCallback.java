/*
 * Turns the outcome of a notification permission request into the switch state and the app-wide
 * notifications flag for the home activity that created it. Allowing checks the switch and enables
 * notifications. Declining or dismissing unchecks the switch and disables notifications, and
 * declining also offers to open the system notification settings.
 */
package com.ixrotra.livelaw.activities.main;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.ThisApplication;

final class NotificationPermissionCallback implements ThisApplication.PermissionResultListener
{
    // MainActivityTabEnhanced or the phone's MainActivity
    final SubscriptionBaseActivity activity;

    NotificationPermissionCallback(SubscriptionBaseActivity activity)
    {
        this.activity = activity;
    }

    // The notification switch of the home this was made for; it is bound after construction.
    SwitchCompat swNotifications()
    {
        // Any activity that is not MainActivity is cast to MainActivityTabEnhanced, so any other
        // SubscriptionBaseActivity here throws ClassCastException.
        return activity instanceof MainActivity ? ((MainActivity) activity).swNotifications
                : ((MainActivityTabEnhanced) activity).swNotifications;
    }

    @Override
    public void onAllowed()
    {
        swNotifications().setChecked(true);
        ThisApplication.getInstance().setNotificationsEnabled(true);
    }

    @Override
    public void onDeclined()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        TextView titleView = AppUtils.createTitleView(activity);
        builder.setCustomTitle(titleView);
        builder.setMessage("Notification permission is required to listen to news articles aloud and stay updated with the latest news.\n\nPlease enable the notification permission by visiting the LegalNews app settings page on your device and try again.\n\nWould you like to enable notification permission by opening the app settings page now?");

        builder.setPositiveButton("YES", new OpenNotificationSettingsListener(this));
        builder.setNegativeButton("No", new PermissionDeniedDismissListener());

        // show() does not wait for an answer, so the switch is turned off and notifications are
        // disabled before the user picks YES or No.
        builder.create().show();

        swNotifications().setChecked(false);
        ThisApplication.getInstance().setNotificationsEnabled(false);
    }

    @Override
    public void onDismissed()
    {
        swNotifications().setChecked(false);
        ThisApplication.getInstance().setNotificationsEnabled(false);
    }
}
