package com.ixrotra.livelaw.activities.main;

import android.view.View;

/**
 * Set on the rl_day_night row, not the swDayNight switch; the activity is fixed at construction.
 */
public final class DayNightClickListener extends s1.b_2 {
    public final MainActivityTabEnhanced target;

    public DayNightClickListener(MainActivityTabEnhanced target) {
        super();
        this.target = target;
    }

    // Passes the click on to the activity's shared handler.
    @Override
    public final void a(View view) {
        target.onClickActions(view);
    }
}
