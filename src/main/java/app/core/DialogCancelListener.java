/*
 * Passes a dialog's cancel event to the onCancel of the ResultCallback held in the field named
 * dialog.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ResultCallback dialog;

    public DialogCancelListener(ResultCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.dialog.onCancel();
    }
}
