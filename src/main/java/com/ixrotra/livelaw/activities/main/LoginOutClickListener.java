package com.ixrotra.livelaw.activities.main;

import android.view.View;

/**
 * Set on ll_login_out by the view binding, not on layout_login_out; the activity is fixed at
 * construction.
 */
public final class LoginOutClickListener extends s1.b_2 {
    public final MainActivityTabEnhanced target;

    public LoginOutClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void a(View view) {
        target.onClickActions(view);
    }
}
