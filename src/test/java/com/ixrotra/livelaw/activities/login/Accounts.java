package com.ixrotra.livelaw.activities.login;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.livelaw.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the account tests share: waiting for the backend's reply, the last toast, logging in through the screen. */
public final class Accounts {
    private Accounts() {
    }

    /** Runs the main looper (and its clock) until the condition holds; the server's replies arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The text of the last toast (AppUtils.showToast's custom view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString();
    }

    /** Fills the login form and taps Continue; returns the screen without waiting for the reply. */
    public static LoginUpdatedActivity submitLogin(String email, String password) {
        return submitLogin(Robolectric.buildActivity(LoginUpdatedActivity.class).setup().get(), email, password);
    }

    public static LoginUpdatedActivity submitLogin(LoginUpdatedActivity login, String email, String password) {
        login.etEmail.setText(email);
        login.etPass.setText(password);
        login.btnLogin.performClick();
        return login;
    }

    /** Logs in through the login screen and waits until it hands over. */
    public static LoginUpdatedActivity logIn(String email, String password) {
        LoginUpdatedActivity login = submitLogin(email, password);
        waitFor(login::isFinishing);
        return login;
    }
}
