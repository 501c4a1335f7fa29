/*
 * Dialog click listener that dismisses the dialog for every value of switching_field. The value is
 * fixed at construction and only chooses the case; case 0 also reads MainActivity.DEFAULT_INDEX
 * first.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixrotra.livelaw.activities.main.MainActivity;

public final class SwitchDismissClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;

    public SwitchDismissClickListener(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switching_field) {
            case 0:
                int index = MainActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
