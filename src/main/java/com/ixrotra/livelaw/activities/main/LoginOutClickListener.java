package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on ll_login_out by the view binding, not on layout_login_out; the activity is fixed at
 * construction.
 * One class serves each home screen whose binding names it; the field of the one it was made
 * for is set, the others stay null.
 * MainActivityTab (tabTarget):
 * Forwards clicks on ll_login_out to the activity's shared onClickActions, keeping the activity
 * referenced while attached.
 */
public final class LoginOutClickListener extends DebouncingOnClickListener {
    public final MainActivityTabEnhanced target;
    public final MainActivityTab tabTarget;

    public LoginOutClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
        this.tabTarget = null;
    }

    public LoginOutClickListener(MainActivityTab target) {
        this.target = null;
        this.tabTarget = target;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void doClick(View view) {
        if (target != null) {
            target.onClickActions(view);
        } else {
            tabTarget.onClickActions(view);
        }
    }
}
