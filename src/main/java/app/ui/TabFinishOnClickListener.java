/*
 * Dialog click listener that finishes the stored MainActivityTab, whatever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivityTab;

public final class TabFinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivityTab tab;

    public TabFinishOnClickListener(MainActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.tab.finish();
    }
}
