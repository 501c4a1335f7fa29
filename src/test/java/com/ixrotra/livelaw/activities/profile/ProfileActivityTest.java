/*
 * Checks the profile screen for a logged-in user. It reads the name and email shown, then deletes
 * the account through the confirmation dialog. Afterwards the session must be ended, and a new
 * login with the same email must be answered as an unregistered address.
 */
package com.ixrotra.livelaw.activities.profile;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.submitLogin;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.login.Accounts;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: the user shown, and deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends Accounts {
    @Test
    public void deleteAccountThenTheOldLoginIsRefused() {
        logIn("reader@example.com", "reader123");
        ProfileActivity profile = open(ProfileActivity.class, null);
        // The name and email come from the user logged in just above, not from anything passed to
        // the screen.
        assertEquals("Asha Reader", ((TextView) profile.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("reader@example.com", ((TextView) profile.findViewById(R.id.txt_email)).getText().toString());

        profile.findViewById(R.id.card_delete_account).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The "YES" action is the dialog's negative button. Checking its label guards against
        // pressing the wrong button if the buttons are swapped.
        Button yes = confirm.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("YES", yes.getText().toString());
        yes.performClick();
        // The screen finishing marks the end of the delete flow; only after that is the session
        // checked.
        waitFor(profile::isFinishing);
        assertFalse(app.session.isLoggedIn());

        // "Email id not registered" rather than a wrong-password message shows the account itself
        // is gone, not just logged out.
        submitLogin("reader@example.com", "reader123");
        waitFor(() -> "Email id not registered".equals(lastToast()));
        assertFalse(app.session.isLoggedIn());
    }
}
