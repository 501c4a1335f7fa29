/*
 * No handler of the declined-permission prompt; it only dismisses the dialog and leaves settings
 * closed.
 */
package com.ixrotra.livelaw.activities.main;

import android.content.DialogInterface;

final class PermissionDeniedDismissListener implements DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
