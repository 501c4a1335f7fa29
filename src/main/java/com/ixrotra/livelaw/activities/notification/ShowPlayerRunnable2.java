/*
 * When run, shows the tab screen's player view and hides its news image, so the player takes the
 * image's place.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

public final class ShowPlayerRunnable2 implements Runnable {
    public final NotificationNewsActivityTab tab;

    public ShowPlayerRunnable2(NotificationNewsActivityTab notificationNewsActivityTab) {
        this.tab = notificationNewsActivityTab;
    }

    @Override
    public final void run() {
        this.tab.playerView.setVisibility(View.VISIBLE);
        this.tab.newsImage.setVisibility(View.GONE);
    }
}
