/*
 * Builds and shows a fresh change-password dialog on each click. It gets a ProfileViewModel scoped
 * to the context, inflates the layout and looks up its fields, button and spinner. It then wires
 * the close icon to CloseDialogClickListener and the confirm button to
 * ChangePasswordClickListener. The context must be a ViewModelStoreOwner.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.auth.ProfileViewModel;

import com.ixrotra.livelaw.R;

public final class ChangePasswordDialogOpener implements View.OnClickListener {
    public final Context context;

    public ChangePasswordDialogOpener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // ViewModelProvider returns the same ProfileViewModel for the same owner, so repeated
        // clicks share one instance.
        ProfileViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(ProfileViewModel.class);

        // A new Dialog per click means the fields always start empty.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_change_password);

        // If the layout lacks any of these ids, findViewById returns null and the
        // setOnClickListener calls below throw.
        AppCompatEditText newPasswordEdit = (AppCompatEditText) dialog.findViewById(R.id.edt_new_password);
        AppCompatEditText confirmPasswordEdit = (AppCompatEditText) dialog.findViewById(R.id.edt_confirm_password);
        AppCompatEditText currentPasswordEdit = (AppCompatEditText) dialog.findViewById(R.id.edt_current_password);

        // Set up the confirm button
        final AppCompatButton confirmButton = (AppCompatButton) dialog.findViewById(R.id.btn_confirm);

        // The layout's own progress view.
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_circular);

        ImageView closeButton = (ImageView) dialog.findViewById(R.id.img_close);
        // if button is clicked, close the custom dialog
        closeButton.setOnClickListener(new CloseDialogClickListener(dialog));

        // Listeners are attached before show() so the dialog is interactive as soon as it appears.
        confirmButton.setOnClickListener(new ChangePasswordClickListener
                (currentPasswordEdit, context, newPasswordEdit, confirmPasswordEdit, confirmButton, progressBar, viewModel, dialog));

        dialog.show();
    }
}
