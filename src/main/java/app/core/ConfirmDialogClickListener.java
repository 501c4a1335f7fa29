/*
 * On click, asks AppUtils to show the delete-account dialog over the context, passing on the
 * dialog it holds; the context must be an Activity or the cast throws.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public ConfirmDialogClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showDeleteAccountDialog((Activity) this.context, this.dialog);
    }
}
