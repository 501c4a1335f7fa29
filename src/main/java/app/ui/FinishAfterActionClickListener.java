/*
 * On a dialog click, calls AppUtils.openPlayStore with the stored context and then finishes the
 * stored MainActivity.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivity;

import app.core.AppUtils;

public final class FinishAfterActionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Context context;

    /**
     * activity is the one finished; mainActivity is kept only as the Context for openPlayStore.
     */
    public FinishAfterActionClickListener(MainActivity activity, MainActivity mainActivity) {
        this.activity = activity;
        this.context = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        AppUtils.openPlayStore(this.context);
        mainActivity.finish();
    }
}
