/*
 * Checks profile editing end to end. The test logs in, opens the profile screen, edits it, taps
 * update, and waits for the result. A local mismatch check is shown to keep the update from being
 * sent, because the old password still logs in afterwards. Logging out and back in proves what the
 * backend stored, since name and phone then come from the server's login reply.
 */
package com.ixrotra.livelaw.activities.login;

import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing the profile: name, phone and password reach the backend. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileActivityTest extends Accounts {
    @Test
    public void profileUpdateIsStoredOnTheBackend() {
        logIn("reader@example.com", "reader123");
        UpdateProfileActivity profile = open(UpdateProfileActivity.class, null);
        // The form opens prefilled with the logged-in user's name.
        assertEquals("Asha Reader", profile.etName.getText().toString());
        profile.etName.setText("Asha Menon");
        profile.etPhone.setText("9800000099");
        profile.etPass.setText("menon123");
        profile.etPassConfirm.setText("menon123");
        profile.updateBtn.performClick();
        // The screen finishing is the sign the update succeeded.
        waitFor(profile::isFinishing);
        assertEquals("Asha Menon", app.session.getUserDetails().getName());

        app.session.logout();
        // Logging in with the new password proves the backend changed it; logIn times out if the
        // login is refused.
        logIn("reader@example.com", "menon123");
        assertEquals("Asha Menon", app.session.getUserDetails().getName());
        assertEquals("9800000099", app.session.getUserDetails().getPhoneNo());
    }

    @Test
    public void aPasswordItsConfirmationDoesNotMatchIsNotSent() {
        logIn("reader@example.com", "reader123");
        UpdateProfileActivity profile = open(UpdateProfileActivity.class, null);
        profile.etPass.setText("menon123");
        profile.etPassConfirm.setText("menon124");
        profile.updateBtn.performClick();
        // The mismatch is caught on the form, so the test waits only for the button to be enabled.
        waitFor(() -> profile.updateBtn.isEnabled());

        assertEquals("Passwords do not match", profile.etPassConfirm.getError().toString());
        app.session.logout();
        // The old password still working shows the new one was never sent.
        logIn("reader@example.com", "reader123");
    }
}
