package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on the rl_notification row, not the swNotifications switch; the activity is fixed at
 * construction.
 * One class serves each home screen whose binding names it; the field of the one it was made
 * for is set, the others stay null.
 * MainActivityTab (tabTarget):
 * Forwards clicks on rl_notification to the activity's shared onClickActions, keeping the activity
 * referenced while attached.
 * MainActivity (activity):
 * Set on rl_notification; passes the clicked view to onClickActions unchanged.
 */
public final class NotificationClickListener extends DebouncingOnClickListener {
    public final MainActivityTabEnhanced target;
    public final MainActivityTab tabTarget;
    public final MainActivity activity;

    public NotificationClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
        this.tabTarget = null;
        this.activity = null;
    }

    public NotificationClickListener(MainActivityTab target) {
        this.target = null;
        this.tabTarget = target;
        this.activity = null;
    }

    public NotificationClickListener(MainActivity activity) {
        this.target = null;
        this.tabTarget = null;
        this.activity = activity;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void doClick(View view) {
        if (target != null) {
            target.onClickActions(view);
        } else if (tabTarget != null) {
            tabTarget.onClickActions(view);
        } else {
            this.activity.onClickActions(view);
        }
    }
}
