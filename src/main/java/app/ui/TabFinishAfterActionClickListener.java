/*
 * On a dialog click, calls AppUtils.openPlayStore with the stored context and then finishes the
 * stored MainActivityTab.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTab;

import app.core.AppUtils;

public final class TabFinishAfterActionClickListener implements DialogInterface.OnClickListener {
    public final MainActivityTab tab;
    public final Context context;

    /**
     * The first argument is the activity finished; the second is kept only as the Context for
     * openPlayStore.
     */
    public TabFinishAfterActionClickListener(MainActivityTab mainActivityTab, MainActivityTab mainActivityTab2) {
        this.tab = mainActivityTab;
        this.context = mainActivityTab2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivityTab tab = this.tab;
        AppUtils.openPlayStore(this.context);
        tab.finish();
    }
}
