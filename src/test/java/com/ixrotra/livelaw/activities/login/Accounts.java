package com.ixrotra.livelaw.activities.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.APIClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * What the account tests share: the backend server (fresh data per test), waiting for its replies, the
 * last toast, the screens opened (stopped after each test), logging in through the login screen.
 */
public abstract class Accounts {
    protected ThisApplication app;

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Before
    public void resetServer() {
        BackendServer.reset();
        app = (ThisApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void closeScreens() {
        closeAll();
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

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts a screen; closeAll() stops it again (screens register on the app-wide EventBus until onStop). */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    public static void closeAll() {
        // Replies still in flight (a retried subscribe, say) are delivered here, not in the next test.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        for (ActivityController<?> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Fills the login form and taps Continue; returns the screen without waiting for the reply. */
    public static LoginUpdatedActivity submitLogin(String email, String password) {
        return submitLogin(open(LoginUpdatedActivity.class, null), email, password);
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
