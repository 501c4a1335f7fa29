/*
 * Dialog-button listener that dismisses whichever dialog fired the click; the logout prompt's NO
 * button uses it.
 */
package app.core;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
