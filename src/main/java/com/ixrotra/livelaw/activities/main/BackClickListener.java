/*
 * Forwards debounced clicks on one view to MainActivityTabEnhanced.onClickActions; unlike the
 * other listeners it holds only that target, which must be non-null because doClick calls it
 * directly.
 */
package com.ixrotra.livelaw.activities.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final MainActivityTabEnhanced target;

    public BackClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void doClick(View view) {
        target.onClickActions(view);
    }
}
