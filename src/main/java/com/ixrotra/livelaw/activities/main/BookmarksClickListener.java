package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Set on ll_bookmarks by the view binding; the activity it forwards to is fixed at construction.
 * One class serves each home screen whose binding names it; the field of the one it was made
 * for is set, the others stay null.
 * MainActivityTab (tabTarget):
 * Forwards clicks on ll_bookmarks to the activity's shared onClickActions, keeping the activity
 * referenced while attached.
 * MainActivity (activity):
 * Set on ll_bookmarks; passes the clicked view to onClickActions unchanged.
 */
public final class BookmarksClickListener extends DebouncingOnClickListener {
    public final MainActivityTabEnhanced target;
    public final MainActivityTab tabTarget;
    public final MainActivity activity;

    public BookmarksClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
        this.tabTarget = null;
        this.activity = null;
    }

    public BookmarksClickListener(MainActivityTab target) {
        this.target = null;
        this.tabTarget = target;
        this.activity = null;
    }

    public BookmarksClickListener(MainActivity activity) {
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
