/*
 * Assigns the seven view fields of a ProfileActivity by looking up each id in a given root view
 * and casting it to the field's declared type. It fails immediately, with a message naming the
 * field, if a view is absent or of another class. The change-password and delete-account rows are
 * cast to LinearLayout and the subscribe row to CardView, so the layout must use those classes for
 * those ids; unbind releases nothing.
 */
package com.ixrotra.livelaw.activities.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity_ViewBinding(ProfileActivity target, View view) {
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.toolbarTitle, "field 'title'"),R.id.toolbarTitle, "field 'title'", TextView.class);
        target.name = Utils.castView(Utils.findRequiredView(view, R.id.txt_name, "field 'name'"),R.id.txt_name, "field 'name'", TextView.class);
        target.email = Utils.castView(Utils.findRequiredView(view, R.id.txt_email, "field 'email'"),R.id.txt_email, "field 'email'", TextView.class);
        target.cvChangePass = Utils.castView(Utils.findRequiredView(view, R.id.card_change_password, "field 'cvChangePass'"),R.id.card_change_password, "field 'cvChangePass'", LinearLayout.class);
        target.cvSubscribe = Utils.castView(Utils.findRequiredView(view, R.id.card_subscribe, "field 'cvSubscribe'"),R.id.card_subscribe, "field 'cvSubscribe'", CardView.class);
        target.cvDeleteAccount = Utils.castView(Utils.findRequiredView(view, R.id.card_delete_account, "field 'cvDeleteAccount'"),R.id.card_delete_account, "field 'cvDeleteAccount'", LinearLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
