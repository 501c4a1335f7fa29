/*
 * Handles taps on the two account screens, choosing its behaviour from the type code fixed at
 * construction. Type 0 toggles password visibility on the login screen, type 1 moves from login to
 * registration, and any other value toggles visibility on the registration screen. The stored
 * activity is cast to the screen each branch expects, so a listener built with the wrong pairing
 * fails with ClassCastException on the first tap.
 */
package com.ixrotra.livelaw.activities.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrotra.livelaw.R;

import app.coupon.SubscriptionBaseActivity;
import cache.CacheManager;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. REGISTER (2) goes to the default branch, as does any
     * other unlisted value.
     */
    public final int type;
    public final SubscriptionBaseActivity activity;
    public static final int REGISTER = 2;
    public static final int LOGIN = 0;

    public ActionClickListener(SubscriptionBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case LOGIN: {
                LoginUpdatedActivity loginUpdatedActivity = (LoginUpdatedActivity) activity;
                EditText pass = loginUpdatedActivity.etPass;
                // PasswordTransformationMethod.getInstance returns a shared instance, so this test
                // is true only while the field is masked. Otherwise the field is treated as
                // revealed and gets masked again.
                if (pass.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    loginUpdatedActivity.ivPassHide.setImageResource(R.drawable.ic_password_show);
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor after the last character once the transformation is swapped,
                    // for example at 8 for an eight-character password.
                    pass.setSelection(pass.getText().length());
                } else {
                    loginUpdatedActivity.ivPassHide.setImageResource(R.drawable.ic_password_hide);
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pass.setSelection(pass.getText().length());
                }
                break;
            }
            case 1: {
                // Switch from the login screen to registration, keeping the selected plan
                LoginUpdatedActivity loginUpdatedActivity = (LoginUpdatedActivity) activity;
                Intent intent = new Intent(loginUpdatedActivity, UpdatedRegisterActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Stores the plan before this screen finishes, so the registration screen can
                // receive it while it is registered with CacheManager.
                CacheManager.get().put(loginUpdatedActivity.selectedPlan);
                loginUpdatedActivity.startActivity(intent);
                loginUpdatedActivity.finish();
                break;
            }
            default: {
                UpdatedRegisterActivity registerActivity = (UpdatedRegisterActivity) activity;
                AppCompatEditText pass = registerActivity.etPass;
                if (pass.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    registerActivity.ivPassHide.setImageResource(R.drawable.ic_password_show);
                    pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pass.setSelection(pass.getText().length());
                } else {
                    registerActivity.ivPassHide.setImageResource(R.drawable.ic_password_hide);
                    pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pass.setSelection(pass.getText().length());
                }
                break;
            }
        }
    }
}
