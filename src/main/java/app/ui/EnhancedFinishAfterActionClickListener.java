/*
 * On a dialog click, calls AppUtils.openPlayStore and then finishes the stored
 * MainActivityTabEnhanced activity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;

import app.core.AppUtils;

public final class EnhancedFinishAfterActionClickListener implements DialogInterface.OnClickListener {
    public final MainActivityTabEnhanced activity;
    public final Context context;

    /**
     * The first argument is the activity that is finished; the second serves only as the context
     * handed to openPlayStore, and callers may pass the same instance for both.
     */
    public EnhancedFinishAfterActionClickListener(MainActivityTabEnhanced mainActivityTabEnhanced, MainActivityTabEnhanced mainActivityTabEnhanced2) {
        this.activity = mainActivityTabEnhanced;
        this.context = mainActivityTabEnhanced2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivityTabEnhanced mainActivityTabEnhanced = this.activity;
        AppUtils.openPlayStore(this.context);
        mainActivityTabEnhanced.finish();
    }
}
