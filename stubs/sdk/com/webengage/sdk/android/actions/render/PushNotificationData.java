// Stand-in for the WebEngage SDK (not served): a push notification as handed to the callbacks, with its custom data.
package com.webengage.sdk.android.actions.render;

import android.os.Bundle;

public class PushNotificationData {
    private final Bundle customData;

    public PushNotificationData(Bundle customData) {
        this.customData = customData;
    }

    public Bundle getCustomData() {
        return customData;
    }
}
