/*
 * Runs NewsSearchViewModel against the shared backend test server, started once for the class and
 * reset before each test. It checks word matching, date sort and the date range on the returned
 * news.
 */
package search;

import static app.network.BookmarkRepositoryTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search by words, sort and date range against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchViewModelTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        BackendServer.reset();
    }

    private static List<CategoryNews> search(String query, String sort, String from, String to) throws InterruptedException {
        // With r -> true, await takes the first response that arrives.
        return ((CategoryNewsListResponse) await(new NewsSearchViewModel().searchNews(query, sort, from, 0, to), r -> true))
                .getNews();
    }

    @Test
    public void findsByTitleWordsAndKeepsToTheDateRange() throws InterruptedException {
        List<CategoryNews> all = search("anticipatory bail", "relevance", null, null);
        assertEquals(2, all.size());
        for (CategoryNews news : all) {
            assertTrue(news.getHeading(), news.getHeading().toLowerCase().matches(".*anticipatory.*bail.*"));
        }

        List<String> june = new ArrayList<>();
        // Seed articles are 49 hours apart, so 1006 is 245 hours older than 1001 and 1012 is 539
        // hours older, both inside the month. 1018, the next bail article, is 833 hours (over 34
        // days) older and falls outside. Date sort lists the newest first.
        for (CategoryNews news : search("bail", "date", "2024-06-01", "2024-06-30")) {
            june.add(news.getNewsId());
        }
        assertEquals(Arrays.asList("1001", "1006", "1012"), june);
    }
}
