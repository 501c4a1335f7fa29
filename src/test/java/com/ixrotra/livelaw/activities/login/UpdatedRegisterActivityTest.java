/*
 * Exercises sign-up against the shared test backend. The newer screen logs the new account in and
 * moves to the home, and the account's details survive a logout and a fresh login. A taken address
 * is refused with the server's own text. The older sign-up screen refuses a password whose
 * confirmation differs.
 */
package com.ixrotra.livelaw.activities.login;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixrotra.livelaw.activities.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up with name, e-mail, password and phone. */
@RunWith(RobolectricTestRunner.class)
public class UpdatedRegisterActivityTest extends Accounts {
    /**
     * Fills the four fields of the newer sign-up screen and submits them. The caller must wait for
     * the outcome because the reply arrives asynchronously.
     */
    private UpdatedRegisterActivity signUp(String name, String email, String password, String phone) {
        UpdatedRegisterActivity register = open(UpdatedRegisterActivity.class, null);
        register.etName.setText(name);
        register.etEmail.setText(email);
        register.etPass.setText(password);
        register.etMob.setText(phone);
        register.signUpBtn.performClick();
        return register;
    }

    @Test
    public void signUpThenLogIn() {
        UpdatedRegisterActivity register = signUp("Meera Das", "meera@example.com", "meera123", "9811122233");
        // Success finishes the screen, so finishing marks the point where the session and the next
        // started activity can be checked.
        waitFor(register::isFinishing);

        assertTrue(app.session.isLoggedIn());
        assertEquals("Meera Das", app.session.getUserDetails().getName());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // Logging out and back in with the same address and password shows the account was stored
        // on the backend, not only in the session.
        app.session.logout();
        logIn("meera@example.com", "meera123");
        assertTrue(app.session.isLoggedIn());
        assertEquals("9811122233", app.session.getUserDetails().getPhoneNo());
    }

    @Test
    public void aTakenEmailIsRefusedWithTheServersMessage() {
        // This address already belongs to a backend account, so the sign-up is refused.
        UpdatedRegisterActivity register = signUp("Asha", "reader@example.com", "other123", "9811122233");
        waitFor(() -> lastToast() != null);

        assertEquals("Email id already registered", lastToast());
        assertFalse(app.session.isLoggedIn());
        assertFalse(register.isFinishing());
    }

    @Test
    public void theOldSignUpRefusesAPasswordItsConfirmationDoesNotMatch() {
        RegisterActivity register = open(RegisterActivity.class, null);
        register.etName.setText("Meera Das");
        register.etEmail.setText("meera@example.com");
        register.etPhone.setText("9811122233");
        register.etPass.setText("meera123");
        // The confirmation differs from the password only in its last character. The expected
        // result is the mismatch toast and no login.
        register.etPassConfirm.setText("meera124");
        register.signUpBtn.performClick();
        waitFor(() -> lastToast() != null);

        assertEquals("Passwords do not match", lastToast());
        assertFalse(app.session.isLoggedIn());
    }
}
