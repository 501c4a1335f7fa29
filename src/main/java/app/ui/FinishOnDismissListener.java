/*
 * Finishes the stored MainActivity whenever the dialog it is attached to is dismissed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public FinishOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
