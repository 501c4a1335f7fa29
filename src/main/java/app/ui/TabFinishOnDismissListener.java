/*
 * Finishes the stored MainActivityTab whenever the dialog it is attached to is dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTab;

public final class TabFinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivityTab tab;

    public TabFinishOnDismissListener(MainActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.tab.finish();
    }
}
