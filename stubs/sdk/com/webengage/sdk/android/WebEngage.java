// Stand-in for the WebEngage SDK (not served): keeps what the app tells it and hands push clicks to the registered callbacks.
package com.webengage.sdk.android;

import android.app.Application;
import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;

public final class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();
    private Application application;
    private String registrationId;

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    /** Called by WebEngageActivityLifeCycleCallbacks; a new Application (a new process) starts from nothing. */
    static synchronized void engage(Application app, WebEngageConfig webEngageConfig) {
        if (INSTANCE.application != app) {
            INSTANCE.user.logout();
            INSTANCE.user.optIns.clear();
            INSTANCE.analytics.events.clear();
            INSTANCE.pushCallbacks.clear();
            INSTANCE.registrationId = null;
            INSTANCE.application = app;
        }
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        synchronized (INSTANCE) {
            INSTANCE.pushCallbacks.add(callbacks);
        }
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String id) {
        registrationId = id;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    /**
     * The device side of a push tap: offers the click to the registered callbacks in order until one
     * handles it. Returns whether one did.
     */
    public boolean clickPushNotification(Context context, PushNotificationData data) {
        List<PushNotificationCallbacks> callbacks;
        synchronized (this) {
            callbacks = new ArrayList<>(pushCallbacks);
        }
        for (PushNotificationCallbacks callback : callbacks) {
            if (callback.onPushNotificationClicked(context, data)) {
                return true;
            }
        }
        return false;
    }
}
