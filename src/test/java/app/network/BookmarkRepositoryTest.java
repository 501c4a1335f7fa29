/*
 * Robolectric tests of saved articles against a local backend that is started once per class and
 * reset before each test. The first test puts two ids into the device's BookmarkedNews table, logs
 * in and lets the login state observer react. It then waits for the table to empty and checks the
 * sync flag, the session's ids, the server's list and the shown name. The second adds a bookmark
 * as a guest, expects a 401 error response, and confirms after login that nothing reached the
 * server.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.BookmarkNewsResponse;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import app.core.UserSession;
import app.coupon.LoginStateObserver;
import app.coupon.SubscriptionBaseActivity;
import backend.BackendServer;
import json.JsonProvider;
import prefs.PreferenceStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved articles: the device's list synced to the server after login, and a guest refused. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkRepositoryTest {
    private ThisApplication app;
    private BookmarkRepository repository;

    @BeforeClass
    public static void startServer() {
        // One server instance serves the whole class; the reset in setUp keeps each test from
        // seeing another's data.
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        BackendServer.reset();
        app = (ThisApplication) RuntimeEnvironment.getApplication();
        repository = JsonProvider.getInstance().getBookmarkRepository();
    }

    /** Waits (main looper idled) until live holds a value that passes until. */
    public static <T> T await(LiveData<T> live, Predicate<T> until) throws InterruptedException {
        // The no-op observer keeps the LiveData active, since a Room query LiveData computes its
        // value only while observed.
        Observer<T> observer = value -> { };
        live.observeForever(observer);
        try {
            // Up to 500 rounds of idling the main looper and sleeping 10 ms allow about five
            // seconds. Idling runs the callbacks posted to the main thread so their values land in
            // the LiveData.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T value = live.getValue();
                // Null values and values failing until are skipped, so an earlier stale value does
                // not end the wait.
                if (value != null && until.test(value)) {
                    return value;
                }
                Thread.sleep(10);
            }
            throw new AssertionError("no matching value, last: " + live.getValue());
        } finally {
            // Removal sits in finally so a timeout does not leave the LiveData observed forever.
            live.removeObserver(observer);
        }
    }

    private void logIn() throws InterruptedException {
        LoginResponse login = (LoginResponse) await(JsonProvider.getInstance().getUserRepository()
                .login("reader@example.com", "reader123"), r -> true);
        UserDetails user = new UserDetails();
        user.setName(login.getName());
        user.setEmail(login.getEmail());
        // The user details and session id are stored here, but loggedIn is not set; each test
        // decides that itself.
        app.session.saveUserDetails(JsonProvider.getInstance().getGson().toJson(user));
        UserSession.saveSessionId(login.getSessionId());
    }

    private List<String> savedOnServer() throws InterruptedException {
        MutableLiveData<CategoryNewsListResponse> list = new MutableLiveData<>();
        // Reads the first page of 20 saved articles with the same request BookmarksViewModel sends
        // for BookmarksPage.
        repository.api.getBookmarkList(repository.currentUserId(), 0, 20, "true")
                .enqueue(new CategoryNewsCallback(repository, list));
        List<String> ids = new ArrayList<>();
        for (CategoryNews news : await(list, r -> true).getNews()) {
            ids.add(news.getNewsId());
        }
        return ids;
    }

    @Test
    public void loginSendsTheDeviceSavedIdsOnceThenEmptiesTheTable() throws InterruptedException {
        // Inserted through raw SQL, bypassing the DAO, as bookmarks the device holds before any
        // login.
        for (int id : new int[]{1003, 1001}) {
            repository.database.getOpenHelper().getWritableDatabase()
                    .execSQL("INSERT INTO BookmarkedNews (id, title) VALUES (?, ?)", new Object[]{id, "Saved " + id});
        }
        logIn();
        SubscriptionBaseActivity home = Robolectric.buildActivity(SubscriptionBaseActivity.class).setup().get();
        TextView name = new TextView(home);
        // The observer is tied to the activity's lifecycle, and setup has already resumed the
        // activity, so the login change below reaches it at once.
        app.session.loggedIn.observe(home, new LoginStateObserver(home, app, new ImageView(home), new TextView(home),
                name, new TextView(home)));
        // Flipping the login state is what drives the observer to upload the device's saved ids.
        app.session.setLoggedIn(true);

        LiveData<List<Integer>> local = repository.database.getBookmarkDao().getAll();
        // The table becoming empty is taken as the sign that the sync finished; every later
        // assertion depends on this wait.
        await(local, List::isEmpty);
        assertTrue(PreferenceStore.getBoolean("SYNC_COMPLETE", false));
        assertTrue(app.session.bookmarkIds.containsAll(Arrays.asList("1003", "1001")));
        assertTrue(savedOnServer().containsAll(Arrays.asList("1003", "1001")));
        // The name shown comes from the server's login response, which checks that the observer
        // also filled the header views.
        assertEquals("Asha Reader", name.getText().toString());
    }

    @Test
    public void guestBookmarkIsRefusedAndSavesNothing() throws InterruptedException {
        // No login has happened yet, so the backend answers the add with an error response coded
        // 401.
        BookmarkNewsResponse refused = (BookmarkNewsResponse) await(repository.addBookmark("1003", null, null), r -> true);
        assertTrue(refused.isError());
        assertEquals("401", refused.getErrorCodeResponse());

        logIn();
        // Reading the server list after login confirms the refused add left no bookmark for id
        // 1003.
        assertFalse(savedOnServer().contains("1003"));
    }
}
