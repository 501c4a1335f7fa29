package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on ll_feedback by the view binding; the activity it forwards to is fixed at construction.
 * One class serves each home screen whose binding names it; the field of the one it was made
 * for is set, the others stay null.
 * MainActivityTab (tabTarget):
 * Forwards clicks on ll_feedback to the activity's shared onClickActions, keeping the activity
 * referenced while attached.
 * MainActivity (activity):
 * Set on ll_feedback; passes the clicked view to onClickActions unchanged.
 */
public final class FeedbackClickListener extends DebouncingOnClickListener {
    public final MainActivityTabEnhanced target;
    public final MainActivityTab tabTarget;
    public final MainActivity activity;

    public FeedbackClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
        this.tabTarget = null;
        this.activity = null;
    }

    public FeedbackClickListener(MainActivityTab target) {
        this.target = null;
        this.tabTarget = target;
        this.activity = null;
    }

    public FeedbackClickListener(MainActivity activity) {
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
