/*
 * YES handler of the declined-permission prompt. It opens the system notification settings page
 * for the package of the callback's activity, and NEW_TASK starts that settings screen in its own
 * task.
 */
package com.ixrotra.livelaw.activities.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenNotificationSettingsListener implements DialogInterface.OnClickListener
{
    private final NotificationPermissionCallback callback;

    OpenNotificationSettingsListener(NotificationPermissionCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, callback.activity.getPackageName());

        callback.activity.startActivity(intent);
    }
}
