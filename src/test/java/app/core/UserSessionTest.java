/*
 * Robolectric tests of the session's persistence and of the shared article-list cache. restart
 * mimics a process start by building a new UserSession and wiring it into both the application and
 * JsonProvider, so any state that survives must come from the preferences. The first test logs in,
 * restarts and checks each stored field, then logs out and restarts again. The second checks that
 * three routes to the per-parent article lists yield the same list object.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;

import app.network.UserRepository;

import java.util.ArrayList;
import java.util.List;

import json.JsonProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session kept in the preferences: a login outlives a restart, a logout ends it. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private ThisApplication app;

    @Before
    public void setUp() {
        app = (ThisApplication) RuntimeEnvironment.getApplication();
    }

    /** What the app's start does: a fresh session object over the stored preferences. */
    private UserSession restart() {
        // Both references are replaced; otherwise code reaching the session through JsonProvider
        // would still see the old object's in-memory state.
        app.session = new UserSession();
        JsonProvider.getInstance().session = app.session;
        return app.session;
    }

    private void logIn(UserSession session) {
        UserDetails user = new UserDetails();
        user.setEmail("reader@example.org");
        user.setName("Asha Rao");
        session.saveUserDetails(JsonProvider.getInstance().getGson().toJson(user));
        // Session id, user id and subscription are saved through static methods, while the user
        // details go through the instance as Gson JSON.
        UserSession.saveSessionId("session-42");
        UserSession.saveUserId("7");
        UserSession.setSubscribed(true);
        session.setLoggedIn(true);
    }

    @Test
    public void loginOutlivesRestartAndLogoutEndsIt() {
        // Starting logged out relies on Robolectric giving each test a fresh application and fresh
        // preferences.
        assertFalse(app.session.isLoggedIn());
        logIn(app.session);

        UserSession restarted = restart();
        assertTrue(restarted.hasSession());
        assertTrue(restarted.isLoggedIn());
        assertTrue(restarted.isSubscribed());
        assertEquals("session-42", restarted.getSessionId());
        // userId is a plain field read directly, and after logout it is the empty string rather
        // than null.
        assertEquals("7", restarted.userId);
        assertEquals("Asha Rao", restarted.getUserDetails().getName());

        restarted.logout();
        assertFalse(restarted.isLoggedIn());

        UserSession afterLogout = restart();
        // These checks run after a second restart, so they prove logout cleared the stored
        // preferences, not just the live object's fields.
        assertFalse(afterLogout.hasSession());
        assertFalse(afterLogout.isLoggedIn());
        assertFalse(afterLogout.isSubscribed());
        assertNull(afterLogout.getUserDetails());
        assertEquals("", afterLogout.userId);
    }

    /** A list screen stores the list it opens an article from; the article page reads it back by the same parent id. */
    @Test
    public void listStoredUnderParentIdIsTheOneTheArticlePageReads() {
        List<CategoryNews> shown = new ArrayList<>();
        shown.add(new CategoryNews());
        // The map is cleared first so the only list under key 12 is the one put here.
        app.session.parentNewsMap.clear();
        app.session.parentNewsMap.put("12", shown);

        // assertSame rather than assertEquals: the repository's cache and the app state must hand
        // back the very list object a screen stored, not a copy.
        assertSame(shown, new UserRepository().cache.newsByParentId.get("12"));
        assertSame(shown, app.appState.newsCache.get("12"));
    }
}
