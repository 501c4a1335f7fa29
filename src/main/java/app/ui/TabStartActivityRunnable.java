/*
 * Starts the stored intent from the stored MainActivityTab when run, so the launch can be queued
 * and done later.
 */
package app.ui;

import android.content.Intent;

import com.ixrotra.livelaw.activities.main.MainActivityTab;

public final class TabStartActivityRunnable implements Runnable {
    public final MainActivityTab tab;
    public final Intent intent;

    public TabStartActivityRunnable(MainActivityTab tab, Intent intent) {
        this.tab = tab;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.tab.startActivity(this.intent);
    }
}
