/*
 * Drives the forgot-password screen against the shared test backend. A registered address gets a
 * one-time password, the screen finishes and points to the login screen, and that password then
 * logs in. An unregistered address gets a refusal toast and the screen stays open.
 */
package com.ixrotra.livelaw.activities.login;

import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgot password: the backend mails a one-time password that logs in. */
@RunWith(RobolectricTestRunner.class)
public class UpdatedForgotPasswordActivityTest extends Accounts {
    @Test
    public void aResetLinkRequestMailsAPasswordThatLogsIn() {
        UpdatedForgotPasswordActivity forgot = open(UpdatedForgotPasswordActivity.class, null);
        forgot.etEmail.setText("reader@example.com");
        forgot.otpBtn.performClick();
        // The reply arrives asynchronously, so the test waits for the screen to finish before it
        // reads the toast and the next started activity.
        waitFor(forgot::isFinishing);

        assertEquals("Enter your OTP as password to login", lastToast());
        assertEquals(LoginUpdatedActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
        // The backend returns the one-time password it issued for this address, and that password
        // is then used to log in.
        logIn("reader@example.com", BackendServer.shared().otpOf("reader@example.com"));
        assertTrue(app.session.isLoggedIn());
    }

    @Test
    public void anUnknownEmailIsRefused() {
        UpdatedForgotPasswordActivity forgot = open(UpdatedForgotPasswordActivity.class, null);
        forgot.etEmail.setText("nobody@example.com");
        forgot.otpBtn.performClick();
        // On a refusal the screen does not finish, so the test waits for the toast instead.
        waitFor(() -> lastToast() != null);

        assertEquals("Email id not registered\nEmail id not registered", lastToast());
        // A refused address must leave the screen open so the user can correct it.
        assertFalse(forgot.isFinishing());
    }
}
