/*
 * Shows the signed-in user's name and email and offers three actions: open the change-password
 * screen, open the subscription screen, or start account deletion through a shared dialog helper.
 * Name and email are read from the application session only once, during creation, so later
 * changes are not shown until the screen is recreated. The back key and toolbar Up both finish the
 * activity.
 */
package com.ixrotra.livelaw.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import app.core.AppUtils;

import app.coupon.SubscriptionBaseActivity;

public class ProfileActivity extends SubscriptionBaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_name)
    TextView name;

    @BindView(R.id.txt_email)
    TextView email;

    @BindView(R.id.card_change_password)
    LinearLayout cvChangePass;

    @BindView(R.id.card_subscribe)
    CardView cvSubscribe;

    @BindView(R.id.card_delete_account)
    LinearLayout cvDeleteAccount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Views must be bound after setContentView; every setter below relies on the bound fields
        // being non-null.
        ButterKnife.bind (ProfileActivity.this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        title.setText("Profile");
        title.setTextColor(getResources().getColor(R.color.colorAccent));

        // The session's user details are fetched separately for each field, and both calls require
        // a user to be present in the session.
        name.setText(ThisApplication.getInstance().session.getUserDetails().getName());
        email.setText(ThisApplication.getInstance().session.getUserDetails().getEmail());

        cvChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Each tap starts a new ChangePasswordActivity on top; this screen stays in
                    // the back stack and shows again when that one finishes.
                    startActivity(new Intent(ProfileActivity.this, ChangePasswordActivity.class));
            }
        });

        cvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openSubscriptionScreen(ProfileActivity.this);
            }
        });

        cvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing in this class observes what the dialog does; whatever follows a choice
                // is handled inside AppUtils.
                AppUtils.showDeleteAccountDialog(ProfileActivity.this,null);
            }
        });

    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
