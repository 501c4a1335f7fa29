/*
 * Drives the change-password screen and checks the result through later logins, using the helpers
 * and `app` inherited from `Accounts`. The `change` helper fills the three fields and taps
 * confirm. One test changes the password, then shows that the old password is refused and the new
 * one accepted. The other shows that a wrong current password or a mismatched confirmation is
 * stopped on the screen, and that the original password still works afterwards.
 */
package com.ixrotra.livelaw.activities.profile;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.submitLogin;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrotra.livelaw.activities.login.Accounts;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the password on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends Accounts {
    /**
     * Opens a fresh screen with no intent on every call, so earlier field text never carries over.
     * It fills current, new and confirm in that order, taps confirm and returns the screen. Both
     * tests log in first, before calling it.
     */
    private ChangePasswordActivity change(String current, String next, String confirm) {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, null);
        screen.edtCurrentPassword.setText(current);
        screen.edtPassword.setText(next);
        screen.edtConfirmPassword.setText(confirm);
        screen.btnConfirm.performClick();
        return screen;
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() {
        logIn("reader@example.com", "reader123");
        change("reader123", "fresh-pass", "fresh-pass");
        // The success toast comes after the server answers, so the test waits for it instead of
        // asserting at once.
        waitFor(() -> "Password successfully updated!".equals(lastToast()));

        // Logging out first makes `submitLogin` go through a real login attempt, where the old
        // password must now be refused.
        app.session.logout();
        submitLogin("reader@example.com", "reader123");
        waitFor(() -> "Incorrect email or password".equals(lastToast()));
        logIn("reader@example.com", "fresh-pass");
        assertTrue(app.session.isLoggedIn());
    }

    @Test
    public void aWrongCurrentPasswordOrAMismatchSendsNothing() {
        logIn("reader@example.com", "reader123");
        change("guess-123", "fresh-pass", "fresh-pass");
        // This is asserted straight away with no wait: the refusal is raised by the screen itself
        // before any request goes out.
        assertEquals("Entered password does not match the current password", lastToast());
        change("reader123", "fresh-pass", "fresh-pas");
        assertEquals("Password and confirm password doesn't match", lastToast());

        // Logging in again with the original password proves that neither refused attempt changed
        // it on the server.
        app.session.logout();
        logIn("reader@example.com", "reader123");
        assertTrue(app.session.isLoggedIn());
    }
}
