/*
 * Initializes the app instance, creates its RefreshHandler, and registers a ForegroundListener
 * with the ForegroundHelper singleton.
 */
package auth.internal;

import android.app.Application;
import android.content.Context;

import appstate.ForegroundHelper;
import platform.AppInstance;

public final class AuthInitializer {
    public final RefreshHandler handler;

    public AuthInitializer(AppInstance app) {
        app.initialize();
        Context applicationContext = app.context;
        RefreshHandler refreshHandler = new RefreshHandler(app);
        this.handler = refreshHandler;
        ForegroundHelper.install((Application) applicationContext.getApplicationContext());
        ForegroundHelper helper = ForegroundHelper.instance;
        // handler is assigned before the listener is registered, because the listener reads it on
        // every background change.
        ForegroundListener listener = new ForegroundListener(this);
        synchronized (helper) {
            helper.listeners.add(listener);
        }
    }
}
