/*
 * Checks category paging and session expiry through NewsRepository against the shared backend
 * server. The server starts once per class and is reset before each test. page() waits on the
 * repository's LiveData with BookmarkRepositoryTest.await, whose predicate accepts any value, so
 * the first value delivered is the result.
 */
package app.network;

import static app.network.BookmarkRepositoryTest.await;
import static org.junit.Assert.assertEquals;

import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import com.ixrotra.livelaw.network.response.LoginResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.UserSession;
import backend.BackendServer;
import json.JsonProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Category pages from the backend stand-in, through NewsRepository and its callback. */
@RunWith(RobolectricTestRunner.class)
public class NewsRepositoryTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        // Reset clears what an earlier test left, such as sessions or expired sessions, so each
        // test starts from the same data.
        BackendServer.reset();
    }

    private static CategoryNewsListResponse page(String category, int start) throws InterruptedException {
        // Pages are requested 20 at a time; start is the number of items already loaded.
        return (CategoryNewsListResponse) await(
                JsonProvider.getInstance().getNewsRepository().loadCategoryNews(category, start, 20), r -> true);
    }

    private static List<String> ids(CategoryNewsListResponse response) {
        List<String> ids = new ArrayList<>();
        for (CategoryNews news : response.getNews()) {
            ids.add(news.getNewsId());
        }
        return ids;
    }

    @Test
    public void aPageOfACategoryIsTheSliceAfterTheItemsLoaded() throws InterruptedException {
        List<String> first = ids(page("1", 0));
        assertEquals(20, first.size());
        assertEquals("1001", first.get(0));
        // Category "1" holds 27 items. Starting at 20 skips the first page and leaves seven. The
        // gaps (no 1028 or 1032) show that ids are the category's own items, not a numeric range.
        assertEquals(Arrays.asList("1027", "1029", "1030", "1031", "1033", "1034", "1035"), ids(page("1", 20)));
    }

    @Test
    public void anExpiredSessionGets401() throws InterruptedException {
        LoginResponse login = (LoginResponse) await(JsonProvider.getInstance().getUserRepository()
                .login("reader@example.com", "reader123"), r -> true);
        // Saving the session makes the following requests carry it; a null errorCodeResponse means
        // the page loaded without error.
        UserSession.saveSessionId(login.getSessionId());
        assertEquals(null, page("2", 0).getErrorCodeResponse());

        // After expiry, the same request is refused with 401 and the server's message.
        BackendServer.shared().expireSessions();
        CategoryNewsListResponse expired = page("2", 0);
        assertEquals("401", expired.getErrorCodeResponse());
        assertEquals("Session expired. Please log in again.", expired.getErrorMessage());
    }
}
