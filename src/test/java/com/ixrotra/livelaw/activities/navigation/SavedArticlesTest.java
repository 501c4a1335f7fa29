/*
 * Checks bookmarking from a phone list and the saved-articles list against the shared test
 * backend. It also checks that ids saved locally before login are uploaded. A click changes the
 * article and the list at once, while the server is updated asynchronously, so tests poll
 * savedOnServer with waitFor until the server matches. A guest's clicks only produce a toast. The
 * local saved table is read through Room's open helper.
 */
package com.ixrotra.livelaw.activities.navigation;

import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.open;
import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.row;
import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.ixrotra.livelaw.activities.main.MainActivity;
import com.ixrotra.livelaw.network.models.UserDetails;

import org.robolectric.Robolectric;

import android.database.Cursor;

import app.network.BookmarkRepository;
import json.JsonProvider;

/** Saving articles from a list and the saved-articles screen (phone). */
@RunWith(RobolectricTestRunner.class)
public class SavedArticlesTest {
    ThisApplication app;

    @Before
    public void setUp() {
        app = NavigatedListActivityTest.freshStart();
    }

    String logIn() throws IOException {
        return NavigatedListActivityTest.logIn(app);
    }

    /** The ids the server holds as the user's saved articles. */
    public static List<String> savedOnServer(String sessionId) {
        try {
            // A synchronous backend call with the given session. Only the articles this one call
            // returns are checked.
            CategoryNewsListResponse response = JsonProvider.getInstance().getUserRepository().api.getBookmarkList(sessionId, 0, 20, "true").execute().body();
            List<String> ids = new ArrayList<>();
            for (CategoryNews news : response.getNews()) {
                ids.add(news.getNewsId());
            }
            return ids;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String toast() {
        // The toast uses its own layout, so its text is read from that layout's message view. If
        // no toast has been shown, getLatestToast returns null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void bookmarkThenUnbookmarkShowsAndDropsTheSavedArticle() throws IOException {
        String sessionId = logIn();
        NavigatedListActivity list = open("2", null);
        CategoryNews first = (CategoryNews) list.newsList.get(0);
        row(list.newsRecyclerList, 0).findViewById(R.id.bookmark_list_first).performClick();
        // The article's flag changes as soon as the icon is clicked, before the server has
        // answered.
        assertEquals("true", first.getIsBookmarked());
        // The server is updated asynchronously, so it is polled until it lists the article.
        waitFor(() -> savedOnServer(sessionId).contains(first.getNewsId()));

        NavigatedListActivity saved = open("BookmarksPage", null);
        assertEquals("Saved Articles", saved.tvTitle.getText().toString());
        assertEquals(1, saved.newsList.size());
        assertEquals(first.getNewsId(), ((CategoryNews) saved.newsList.get(0)).getNewsId());

        row(saved.newsRecyclerList, 0).findViewById(R.id.bookmark_list_first).performClick();
        // On the saved list, unsaving removes the row at once.
        assertTrue(saved.newsList.isEmpty());
        waitFor(() -> savedOnServer(sessionId).isEmpty());
        // The unsaved id stays recorded in the session's unbookmarked set.
        assertTrue(app.session.unbookmarkedIds.contains(first.getNewsId()));
    }

    @Test
    public void guestIsToldToLogInAndItsToggleChangesNothing() throws IOException {
        NavigatedListActivity saved = open("BookmarksPage", null);
        assertEquals(View.VISIBLE, saved.noLoginView.getVisibility());
        // A guest on the saved list sees the login prompt, and the same message comes as a toast.
        assertEquals("Please login to manage saved articles!", toast());

        NavigatedListActivity list = open("2", null);
        CategoryNews first = (CategoryNews) list.newsList.get(0);
        row(list.newsRecyclerList, 0).findViewById(R.id.bookmark_list_first).performClick();
        assertEquals("Please login to manage saved articles!", toast());
        // A guest's click leaves the article's flag untouched, so it stays null, and no id is
        // queued.
        assertNull(first.getIsBookmarked());
        assertTrue(app.session.bookmarkedIds.isEmpty());

        // A condition that is always true idles the main looper once, so any work the click posted
        // runs before the server is checked.
        waitFor(() -> true);
        assertTrue(savedOnServer(logIn()).isEmpty());
    }

    static int count(SupportSQLiteDatabase db) {
        // try-with-resources closes the cursor even if reading the count throws.
        try (Cursor cursor = db.query("SELECT COUNT(*) FROM BookmarkedNews")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void syncAfterLoginSendsTheLocalIds() throws IOException {
        SupportSQLiteDatabase local = new BookmarkRepository(app).database.getOpenHelper().getWritableDatabase();
        for (int id : new int[]{1003, 1007}) {
            // Two articles are put straight into the local saved table, as if they were saved
            // before login.
            local.execSQL("INSERT INTO BookmarkedNews (id, title) VALUES (?, ?)", new Object[]{id, "Saved " + id});
        }
        String sessionId = logIn();
        UserDetails user = new UserDetails();
        user.setName("Asha Reader");
        app.session.saveUserDetails(new Gson().toJson(user));

        // The test expects that starting the home with a logged-in user uploads the local ids.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> savedOnServer(sessionId).containsAll(List.of("1003", "1007")));
        // The local rows are removed once they are on the server, and the ids move into the
        // session's bookmark set.
        waitFor(() -> count(local) == 0);
        assertTrue(app.session.bookmarkIds.containsAll(List.of("1003", "1007")));
    }
}
