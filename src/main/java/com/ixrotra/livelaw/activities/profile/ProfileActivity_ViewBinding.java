package com.ixrotra.livelaw.activities.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import s1.c_2;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity_ViewBinding(ProfileActivity target, View view) {
        target.title = c_2.a(c_2.b(view, R.id.toolbarTitle, "field 'title'"),R.id.toolbarTitle, "field 'title'", TextView.class);
        target.name = c_2.a(c_2.b(view, R.id.txt_name, "field 'name'"),R.id.txt_name, "field 'name'", TextView.class);
        target.email = c_2.a(c_2.b(view, R.id.txt_email, "field 'email'"),R.id.txt_email, "field 'email'", TextView.class);
        target.cvChangePass = c_2.a(c_2.b(view, R.id.card_change_password, "field 'cvChangePass'"),R.id.card_change_password, "field 'cvChangePass'", LinearLayout.class);
        target.cvSubscribe = c_2.a(c_2.b(view, R.id.card_subscribe, "field 'cvSubscribe'"),R.id.card_subscribe, "field 'cvSubscribe'", CardView.class);
        target.cvDeleteAccount = c_2.a(c_2.b(view, R.id.card_delete_account, "field 'cvDeleteAccount'"),R.id.card_delete_account, "field 'cvDeleteAccount'", LinearLayout.class);
        target.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"),R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
