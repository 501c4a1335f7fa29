package com.ixrotra.livelaw.activities.main;

import android.view.View;

/**
 * Set on ll_about by the view binding; the activity it forwards to is fixed at construction.
 */
public final class AboutClickListener extends s1.b_2 {
    public final MainActivityTabEnhanced target;

    public AboutClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void a(View view) {
        target.onClickActions(view);
    }
}
