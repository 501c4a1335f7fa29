/*
 * Dialog click listener that finishes the stored MainActivity, whatever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
