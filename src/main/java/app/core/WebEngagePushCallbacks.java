/*
 * Callbacks for a push-notification SDK, of which only a notification click leads to action. On a
 * click the code reads "id" and "url" from the custom data and picks the tablet or phone news
 * activity from the isTablet resource. It then starts that activity with the id as the "newsId"
 * extra. The shown, dismissed and action-button hooks do nothing.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public final class WebEngagePushCallbacks implements PushNotificationCallbacks {

    @Override
    public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData data) {
        return null;
    }

    @Override
    public void onPushNotificationShown(Context context, PushNotificationData data) {
    }

    @Override
    public void onPushNotificationDismissed(Context context, PushNotificationData data) {
    }

    /**
     * Opens the notification news screen for the clicked push notification.
     **/
    @Override
    public boolean onPushNotificationClicked(Context context, PushNotificationData data) {
        // With no custom data nothing is launched, but the method still returns true.
        BaseBundle custom = data.getCustomData();
        if (custom != null) {
            // If "id" is absent and the URL test below fails, the extra is sent as null.
            String newsId = custom.getString("id", null);
            String redirectURL = custom.getString("url", null);

            Class<?> activityClass;
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                activityClass = NotificationNewsActivityTab.class;
            } else {
                activityClass = NotificationNewsActivity.class;
            }

            String finalNewsId = newsId;
            // When the URL contains this fixed address fragment, the fixed value "10101" replaces
            // the notification's id as the newsId.
            if (redirectURL != null && redirectURL.contains("www.portal.example/pricing"))
                finalNewsId = "10101";

            Intent intent = new Intent(ThisApplication.getInstance().getApplicationContext(), activityClass);
            // NEW_TASK lets the activity start from a non-Activity context; REORDER_TO_FRONT
            // brings an existing instance forward instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("newsId", finalNewsId);
            context.startActivity(intent);
        }

        return true;
    }

    @Override
    public boolean onPushNotificationActionClicked(Context context, PushNotificationData data, String actionId) {
        // Action-button clicks get no handling here and return false.
        return false;
    }
}
