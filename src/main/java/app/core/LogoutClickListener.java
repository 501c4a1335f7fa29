/*
 * On click, shows a styled YES/NO logout confirmation over the context, which must be an Activity.
 * YES hands off to LogoutConfirmListener with the application and the dialog this listener holds.
 * NO only closes the prompt.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

public final class LogoutClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public LogoutClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = (Activity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);

        final ThisApplication application = ThisApplication.getInstance();
        final Activity finalActivity = (Activity) context;

        builder.setCustomTitle(AppUtils.createTitleView(finalActivity));
        builder.setMessage("Are you sure to logout?");

        // The held dialog is passed on so it can be dismissed once logout finishes.
        builder.setPositiveButton("YES", new LogoutConfirmListener(application, finalActivity, dialog));
        builder.setNegativeButton("NO", new DismissOnClickListener());
        builder.create().show();
    }
}
