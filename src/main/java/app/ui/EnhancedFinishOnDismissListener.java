/*
 * Finishes the stored MainActivityTabEnhanced activity whenever the dialog it is attached to is
 * dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;

public final class EnhancedFinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivityTabEnhanced activity;

    public EnhancedFinishOnDismissListener(MainActivityTabEnhanced mainActivityTabEnhanced) {
        this.activity = mainActivityTabEnhanced;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
