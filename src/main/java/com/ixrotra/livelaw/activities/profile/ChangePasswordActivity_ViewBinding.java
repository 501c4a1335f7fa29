/*
 * Fills each view field of a ChangePasswordActivity from a given root view. Every id is looked up
 * as required and cast to the field's declared type, so a missing id or a view of another class
 * fails at once with a message naming the field, rather than leaving a null field behind. The
 * constructor does all the work, assigning the same seven fields the activity marks with BindView,
 * and unbind releases nothing.
 */
package com.ixrotra.livelaw.activities.profile;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View view) {
        // The description string is passed to both the lookup and the cast so that either failure
        // reports which field was being assigned.
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.toolbarTitle, "field 'title'"), R.id.toolbarTitle, "field 'title'", TextView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.edtCurrentPassword = Utils.castView(Utils.findRequiredView(view, R.id.edt_current_password, "field 'edtCurrentPassword'"),R.id.edt_current_password, "field 'edtCurrentPassword'", AppCompatEditText.class);
        target.edtPassword = Utils.castView(Utils.findRequiredView(view, R.id.edt_new_password, "field 'edtPassword'"),R.id.edt_new_password, "field 'edtPassword'", AppCompatEditText.class);
        target.edtConfirmPassword = Utils.castView(Utils.findRequiredView(view, R.id.edt_confirm_password, "field 'edtConfirmPassword'"),R.id.edt_confirm_password, "field 'edtConfirmPassword'", AppCompatEditText.class);
        target.btnConfirm = Utils.castView(Utils.findRequiredView(view, R.id.btn_confirm, "field 'btnConfirm'"),R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
        target.progressBar=Utils.castView(Utils.findRequiredView(view, R.id.progress_circular, "field 'progressBar'"),R.id.progress_circular,"field 'progressBar'",ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
