/*
 * Starts the stored intent from the stored MainActivity when run, so the launch can be queued and
 * carried out later.
 */
package app.ui;

import android.content.Intent;

import com.ixrotra.livelaw.activities.main.MainActivity;

public final class StartActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final Intent intent;

    public StartActivityRunnable(MainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.activity.startActivity(this.intent);
    }
}
