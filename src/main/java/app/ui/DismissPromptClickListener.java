/*
 * Dialog button listener that simply dismisses the dialog for every button.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissPromptClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
