/*
 * Swaps the header image for the player when run: playerView becomes visible, and newsImage goes
 * GONE, which removes it from the layout.
 */
package com.ixrotra.livelaw.activities.notification;

import android.view.View;

public final class ShowPlayerRunnable implements Runnable {

    public final NotificationNewsActivity activity;

    public ShowPlayerRunnable(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playerView.setVisibility(View.VISIBLE);
        activity.newsImage.setVisibility(View.GONE);
    }
}
