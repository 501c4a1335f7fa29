/*
 * Dialog click listener that finishes the stored MainActivityTabEnhanced activity, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;

public final class EnhancedFinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivityTabEnhanced activity;

    public EnhancedFinishOnClickListener(MainActivityTabEnhanced mainActivityTabEnhanced) {
        this.activity = mainActivityTabEnhanced;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
