/*
 * Drives the login screen through the Accounts helpers: it fills the form, taps the button, and
 * then runs the main looper until a toast appears or the screen finishes. Login state is read from
 * app.session. Google sign-in is simulated by feeding the picker's result back to the screen with
 * the email and display name as extras.
 */
package com.ixrotra.livelaw.activities.login;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.submitLogin;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.main.MainActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail and Google login against the backend, and the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginUpdatedActivityTest extends Accounts {
    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginUpdatedActivity login = submitLogin("reader@example.com", "not-my-password");
        // The refusal comes back asynchronously, so the test waits for the toast before checking
        // state.
        waitFor(() -> lastToast() != null);

        assertEquals("Incorrect email or password", lastToast());
        assertFalse(app.session.isLoggedIn());
        // After a refusal the screen stays open with the login button enabled, so the user can try
        // again.
        assertFalse(login.isFinishing());
        assertTrue(login.btnLogin.isEnabled());
    }

    @Test
    public void rightPasswordLogsInAndHomeShowsTheUser() {
        LoginUpdatedActivity login = logIn("reader@example.com", "reader123");

        assertTrue(app.session.isLoggedIn());
        assertFalse(app.session.isSubscribed());
        // The login screen's next started activity is expected to be MainActivity, which is then
        // opened with that same intent.
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, home);
        // The greeting "Hi, " plus the name may appear only after a reply, so the test waits for
        // it.
        waitFor(() -> "Hi, Asha Reader".contentEquals(((TextView) main.findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void aMalformedOrEmptyEmailIsCaughtBeforeAnyRequest() {
        // The email has no "@", and the toast is checked without waiting, so the check happens
        // before any request is made.
        submitLogin("reader.example.com", "reader123");
        // The toast is there at once: no reply was waited for.
        assertEquals("Email id invalid", lastToast());

        LoginUpdatedActivity empty = submitLogin("", "reader123");
        assertEquals("Please enter valid username and password", lastToast());

        // The always-true condition just idles the main looper once, letting any pending work run
        // before the negative checks.
        waitFor(() -> true);
        assertFalse(app.session.isLoggedIn());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void googleSignInRegistersWithTheBackendAndLogsIn() {
        LoginUpdatedActivity login = open(LoginUpdatedActivity.class, null);
        // Tapping the button starts the Google picker; its intent is answered below with RESULT_OK
        // and the account's email and display name.
        login.siginBtn.performClick();

        Intent picker = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "new.reader@example.com")
                        .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "New Reader"));
        waitFor(login::isFinishing);

        // The session holds the email and name given by the picker.
        assertTrue(app.session.isLoggedIn());
        assertEquals("new.reader@example.com", app.session.getUserDetails().getEmail());
        assertEquals("New Reader", app.session.getUserDetails().getName());
    }
}
