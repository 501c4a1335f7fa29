/*
 * On a move to the background, removes the RefreshHandler's pending refreshTask from its handler;
 * a change to the foreground does nothing in this listener and schedules nothing.
 */
package auth.internal;

import appstate.ForegroundHelper;

public final class ForegroundListener implements ForegroundHelper.Listener {
    public final AuthInitializer service;

    public ForegroundListener(AuthInitializer authInitializer) {
        this.service = authInitializer;
    }

    @Override
    public final void onForegroundChanged(boolean background) {
        AuthInitializer authInitializer = this.service;
        if (background) {
            // Cancel the pending refresh
            RefreshHandler refreshHandler = authInitializer.handler;
            refreshHandler.handler.removeCallbacks(refreshHandler.refreshTask);
        }
    }
}
