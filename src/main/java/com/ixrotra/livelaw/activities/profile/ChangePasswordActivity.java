/*
 * Shows the change-password form under a toolbar with a back arrow, and wires its confirm button
 * to a click listener that checks the fields and sends the update. The form views are
 * package-visible so that the listener, and the observer that handles the response, can read the
 * text fields and swap the button for the progress spinner directly. One ProfileViewModel, scoped
 * to this activity, is handed to the listener for the network call.
 */
package com.ixrotra.livelaw.activities.profile;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotra.livelaw.R;

import app.auth.ProfileViewModel;
import app.coupon.SubscriptionBaseActivity;

public class ChangePasswordActivity extends SubscriptionBaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_current_password)
    AppCompatEditText edtCurrentPassword;

    @BindView(R.id.edt_new_password)
    AppCompatEditText edtPassword;

    @BindView(R.id.edt_confirm_password)
    AppCompatEditText edtConfirmPassword;

    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    @BindView(R.id.progress_circular)
    ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; every toolbar and title call below dereferences them.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        title.setText("Change Password");
        title.setTextColor(getResources().getColor(R.color.colorAccent));

        // The provider keeps one ProfileViewModel per activity instance, so the same object is
        // returned across configuration changes.
        ProfileViewModel viewModel = new ViewModelProvider(ChangePasswordActivity.this).get(ProfileViewModel.class);

        btnConfirm.setOnClickListener(new UpdatePasswordClickListener(ChangePasswordActivity.this,viewModel));

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the toolbar arrow and the back key both end
        // by finishing this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
