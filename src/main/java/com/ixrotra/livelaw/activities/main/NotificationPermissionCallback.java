package com.ixrotra.livelaw.activities.main;

import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.core.AppUtils;

import com.ixrotra.livelaw.ThisApplication;

final class NotificationPermissionCallback implements ThisApplication.PermissionResultListener
{
    final MainActivityTabEnhanced activity;

    NotificationPermissionCallback(MainActivityTabEnhanced activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAllowed()
    {
        activity.swNotifications.setChecked(true);
        activity.app.setNotificationsEnabled(true);
    }

    @Override
    public void onDeclined()
    {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        TextView titleView = AppUtils.createTitleView(activity);
        AlertController.b_2 dialogParams = builder.a;
        dialogParams.e = titleView;
        dialogParams.f = "Notification permission is required to listen to news articles aloud and stay updated with the latest news.\n\nPlease enable the notification permission by visiting the Briefly app settings page on your device and try again.\n\nWould you like to enable notification permission by opening the app settings page now?";

        builder.d("YES", new OpenNotificationSettingsListener(this));
        builder.b("No", new PermissionDeniedDismissListener());

        builder.a().show();

        activity.swNotifications.setChecked(false);
        activity.app.setNotificationsEnabled(false);
    }

    @Override
    public void onDismissed()
    {
        activity.swNotifications.setChecked(false);
        activity.app.setNotificationsEnabled(false);
    }
}
