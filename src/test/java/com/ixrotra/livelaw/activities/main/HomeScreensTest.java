/*
 * Starts the app from its launcher intent under phone or tablet qualifiers and follows it to the
 * home screen, then checks the home against backend data and drawer settings. The backend config
 * drives the forced-update and changelog dialogs. Night mode, font size and logout each cause a
 * restart, and restart() follows it to the new home. setUp and tearDown reset the static
 * AppCompat, backend, text-size and night-mode state that outlives a single test. Dialogs are
 * found through Robolectric's record of shown dialogs.
 */
package com.ixrotra.livelaw.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.utils.CustomTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import prefs.PreferenceStore;

/** The start (splash to the home of the device) and the home's config check and drawer settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.PHONE)
public class HomeScreensTest {
    /**
     * The category names the backend serves, in tab order. Other tests compare against this list,
     * and its size is the expected tab count.
     */
    static final List<String> TOP = Arrays.asList("Top Stories", "Supreme Court", "High Courts", "Law Firms", "Columns");

    private ThisApplication app;

    @Before
    public void setUp() throws Exception {
        // AppCompat tracks every live activity statically; those other test classes left alive would be recreated
        // by a night-mode change here.
        java.lang.reflect.Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // getDeclaredField alone does not allow reading a field the caller cannot access.
        // setAccessible makes the reflective read below work.
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // The backend is shared across tests, so reset() brings it back to its initial data after
        // startShared() makes sure it is running.
        BackendServer.startShared();
        BackendServer.reset();
        app = (ThisApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Text size and night mode are global, not per activity. They are set back to their
        // defaults so the next test does not start with a size or theme left over from this one.
        Launcher.destroyAll();
        CustomTextView.setGlobalSize(0);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Starts the launcher activity and follows it to the screen it settles on. */
    private static Activity start() throws Exception {
        return Launcher.run(Launcher.launcherIntent(), 20_000, 1_000);
    }

    /** Lets the restart a setting posted run, then follows the home it opens. */
    private Activity restart(Activity home) throws Exception {
        // The restart is posted with a delay, so a plain idle would not run it. Advancing the
        // clock by a second lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.isFinishing());
        // The new home is started from the application context, so its intent is read from the
        // application's shadow, not the old activity's.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Launcher.run(next, 20_000, 1_000);
    }

    /**
     * Gathers the text of every view under the window's decor view into one string, so a test can
     * search it for labels.
     */
    static String visibleTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        Launcher.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** A tap, then the main looper runs what it posted (dialog buttons answer through it). */
    private static void tap(View view) {
        view.performClick();
        // Without this idle, a dialog button's answer would not have run yet when the test makes
        // its next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The shown alert whose message contains the text, or null. */
    private static AlertDialog alertWith(String text) {
        // Robolectric keeps every dialog shown in the test, so an earlier or dismissed one could
        // be the latest. Each dialog is scanned, and only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && message.getText().toString().contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void phoneStartShowsTheBackendsCategoriesAsTabs() throws Exception {
        MainActivity home = (MainActivity) start();

        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < home.tabLayout.getTabCount(); i++) {
            tabs.add(String.valueOf(home.tabLayout.getTabAt(i).getText()));
        }
        // Each tab's text must match the backend's categories in the same order. For example, tab
        // 0 must read Top Stories.
        assertEquals(TOP, tabs);
        assertTrue(home.tabLayout.isShown());
        assertEquals(7, home.navTabView.getMenu().size());
        assertEquals("1", ThisApplication.placeholder);
    }

    @Test
    @Config(qualifiers = Launcher.TABLET)
    public void tabletStartShowsTheBackendsCategories() throws Exception {
        Activity home = start();

        assertTrue(home instanceof MainActivityTabEnhanced);
        String texts = visibleTexts(home);
        for (String category : TOP) {
            assertTrue(texts, texts.contains(category));
        }
    }

    @Test
    public void nightModeSurvivesTheRestartItCauses() throws Exception {
        MainActivity home = (MainActivity) start();
        // The switch starts unchecked because tearDown leaves night mode off.
        assertFalse(home.swDayNight.isChecked());

        tap(home.findViewById(R.id.rl_day_night));
        MainActivity restarted = (MainActivity) restart(home);

        // The default passed is false, so a true result proves the setting was written.
        assertTrue(PreferenceStore.getBoolean("NIGHT_MODE", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(restarted.swDayNight.isChecked());
        // The restarted activity must really use the night configuration, not only have its switch
        // checked.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                restarted.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void fontSizeSurvivesTheRestartItCauses() throws Exception {
        MainActivity home = (MainActivity) start();
        tap(home.findViewById(R.id.ll_fontSize));
        AlertDialog dialog = latestAlert();
        ((RadioGroup) dialog.findViewById(R.id.font_radio_group)).check(R.id.rb_extra_large);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        MainActivity restarted = (MainActivity) restart(home);

        // Picking extra large stores 24.0 under FONT_SIZE. The restarted home turns that back into
        // index 2, and the dialog then shows extra large selected again.
        assertEquals(24.0F, PreferenceStore.getPreferences().getFloat("FONT_SIZE", 0), 0);
        assertEquals(2, restarted.fontSizeIndex);
        tap(restarted.findViewById(R.id.ll_fontSize));
        RadioGroup sizes = latestAlert().findViewById(R.id.font_radio_group);
        assertEquals(R.id.rb_extra_large, sizes.getCheckedRadioButtonId());
    }

    @Test
    public void aForcedUpdateBlocksTheHome() throws Exception {
        // A minimum version of 74 and a blocking message are set on the backend before start, so
        // the config check sees them on the first load.
        BackendServer.shared().setConfig("min_app_version_android", "74", "Please update LegalNews to go on.");

        MainActivity home = (MainActivity) start();

        AlertDialog dialog = alertWith("Please update LegalNews to go on.");
        assertNotNull(dialog);
        // While the update is required the home loads no content. The pager has no adapter and the
        // tabs stay hidden.
        assertNull(home.viewPager.getAdapter());
        assertFalse(home.tabLayout.isShown());
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The negative button closes the app instead of letting the user go on.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aNewerVersionsChangelogIsOfferedOnce() throws Exception {
        BackendServer.shared().setConfig("latest_app_version_android", "74", null);
        // The changelog is HTML. The alert is found by its text without tags, so the check passes
        // only if the markup is rendered and not shown raw.
        BackendServer.shared().setConfig("app_change_log_android", "<b>Saved articles</b> sync", null);

        MainActivity home = (MainActivity) start();
        AlertDialog dialog = alertWith("Saved articles sync");
        assertNotNull(dialog);
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        // Dismissing the changelog lets the home load its tabs as usual.
        assertEquals(TOP.size(), home.tabLayout.getTabCount());

        // The record of dialogs is cleared so the first start's changelog cannot match on the
        // second start. If none is found afterwards, the app remembered that the changelog was
        // offered.
        ShadowDialog.reset();
        start();
        assertNull(alertWith("Saved articles sync"));
    }

    @Test
    public void savedCredentialsLogInAtStart() throws Exception {
        // Details saved with an email and password make the start log in with them, which creates
        // a session id.
        app.session.saveUserDetails("{\"email\":\"reader@example.com\",\"password\":\"reader123\",\"name\":\"Asha Reader\"}");

        MainActivity home = (MainActivity) start();

        assertNotNull(app.session.getSessionId());
        assertTrue(app.session.isLoggedIn());
        assertEquals("Hi, Asha Reader", home.tvName.getText().toString());
        assertEquals("Logout", home.tvLoginOut.getText().toString());
        assertEquals(TOP.size(), home.tabLayout.getTabCount());
    }

    @Test
    public void anExpiredSubscriptionIsShownOnceTheHomeHasLoaded() throws Exception {
        app.session.saveUserDetails("{\"email\":\"lapsed@example.com\",\"password\":\"lapsed123\",\"name\":\"Vikram Lapsed\"}");

        start();
        assertTrue(app.session.isLoggedIn());
        // This account's user record reports an expired subscription.
        assertEquals("true", app.session.getUser().getExpired());
        // The login itself comes before the home counts as loaded (reloadRequired), so the next home shows it.
        assertNull(alertWith("Your subscription has expired."));

        start();
        AlertDialog dialog = alertWith("Your subscription has expired.");
        assertNotNull(dialog);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button opens the subscription plans, started from the application context.
        assertEquals(com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawerLeavesAGuestHome() throws Exception {
        app.session.saveUserDetails("{\"email\":\"reader@example.com\",\"password\":\"reader123\",\"name\":\"Asha Reader\"}");
        MainActivity home = (MainActivity) start();
        assertTrue(app.session.isLoggedIn());

        tap(home.tvLoginOut);
        AlertDialog confirm = alertWith("Are you sure to logout?");
        assertNotNull(confirm);
        // Confirming the logout restarts the home, and restart() follows it to the new one.
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        MainActivity restarted = (MainActivity) restart(home);

        // After logout the session id, logged-in flag and saved details are all gone, and the
        // drawer shows the guest texts.
        assertFalse(app.session.hasSession());
        assertFalse(app.session.isLoggedIn());
        assertNull(app.session.getUserDetails());
        assertEquals("Login", restarted.tvLoginOut.getText().toString());
        assertEquals("Hi, Guest", restarted.tvName.getText().toString());
    }

    @Test
    public void refusingTheNotificationPermissionTurnsTheSwitchOff() throws Exception {
        MainActivity home = (MainActivity) start();
        // The switch is forced off first, so tapping the row asks to turn notifications on.
        home.swNotifications.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();

        tap(home.findViewById(R.id.rl_notification));
        shadowOf(Looper.getMainLooper()).idle();
        // The denial is delivered with the request code the activity itself used, so the activity
        // recognises the result as its own.
        int request = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(request, new String[]{"android.permission.POST_NOTIFICATIONS"},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(home.swNotifications.isChecked());
        // The default passed is true, so a false result proves the refusal was written to the
        // preferences.
        assertFalse(PreferenceStore.getBoolean("NOTIFICATION_STATUS", true));
        Button settings = latestAlert().getButton(AlertDialog.BUTTON_POSITIVE);
        tap(settings);
        // The alert's positive button leads to the system notification settings for the app.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(app).getNextStartedActivity().getAction());
    }
}
