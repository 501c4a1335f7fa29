/*
 * On a dialog click, calls AppUtils.openPlayStore with the stored MainActivity and then finishes
 * that same activity, which serves both as the context and as the activity closed.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivity;

import app.core.AppUtils;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        AppUtils.openPlayStore(activity);
        activity.finish();
    }
}
