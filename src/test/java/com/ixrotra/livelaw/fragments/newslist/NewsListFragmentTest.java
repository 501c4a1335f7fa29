/*
 * Drives the phone home's category pages under Robolectric against the shared backend test server.
 * Each test starts the app afresh and opens the Top Stories page (category "1") once its first 20
 * articles have arrived. It then taps, pulls or pages, and checks the fragment's list, the adapter
 * and the intents it starts. Backend replies come through the main looper, so every wait goes
 * through waitFor, and row and waitFor are also used by the tablet test. The session tests log the
 * seeded reader in first and expire sessions on the server before or after the first page.
 */
package com.ixrotra.livelaw.fragments.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivity;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.google.gson.Gson;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The phone home's category pages: paging, pull to refresh and opening an article. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.PHONE)
public class NewsListFragmentTest {
    private ThisApplication app;

    @Before
    public void setUp() {
        app = NavigatedListActivityTest.freshStart();
    }

    /** Runs the main looper (and so the backend's replies) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time, not the looper's clock, so it bounds how long the test
        // really runs. The condition is checked before any idling, so one that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves the paused main looper's clock on by 50 ms and runs the tasks that
            // fall due. The 10 ms sleep then gives work on other threads real time to post to the
            // looper before the next check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Logs the backend's reader in; with the password kept, the homes log in again with it when they start. */
    static void logIn(ThisApplication app, boolean keepPassword) throws Exception {
        // The backend login comes first. keepPassword false then stores a null password in the
        // saved UserDetails, the case both session-expiry tests use.
        NavigatedListActivityTest.logIn(app);
        UserDetails reader = new UserDetails();
        reader.setEmail("reader@example.com");
        reader.setName("Asha Reader");
        reader.setPassword(keepPassword ? "reader123" : null);
        app.session.saveUserDetails(new Gson().toJson(reader));
    }

    /** The phone home, once its first page (the Top Stories category, id 1) has loaded. */
    private NewsListFragment openTopStories() throws InterruptedException {
        // setup() takes the activity through its start-up lifecycle until it is visible, so its
        // fragments exist and have begun loading.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment[] page = new NewsListFragment[1];
        waitFor("the top stories page", () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // Only the category "1" fragment counts, and only once its list is non-null and
                // non-empty. The null check comes first so isEmpty is never called on a list not
                // yet set.
                if (fragment instanceof NewsListFragment && "1".equals(((NewsListFragment) fragment).categoryCode)
                        && ((NewsListFragment) fragment).newsList != null && !((NewsListFragment) fragment).newsList.isEmpty()) {
                    page[0] = (NewsListFragment) fragment;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // A row that is off screen has no view holder, and after scrolling one appears only once
        // the looper has run a layout pass, hence the wait.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View row) {
        TextView title = row.findViewById(R.id.first_row_title);
        // The first-row title id is tried first, and common_row_title is the fallback, so the row
        // must carry one of the two.
        return String.valueOf((title != null ? title : (TextView) row.findViewById(R.id.common_row_title)).getText());
    }

    @Test
    public void aCategoryShowsItsFirstPageThenTheSecondThroughLoadMore() throws Exception {
        NewsListFragment page = openTopStories();
        RecyclerView list = page.newsRecyclerList;

        assertEquals(20, page.newsList.size());
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", title(row(list, 0)));
        // 21 is the 20 articles plus the load-more row, which sits at position 20.
        assertEquals(21, list.getAdapter().getItemCount());

        // Clicking the load-more row asks for the next page, and the wait ends as soon as the list
        // grows past 20.
        row(list, 20).performClick();
        waitFor("the second page", () -> page.newsList.size() > 20);

        // Top Stories holds 27 articles: the 7 of the second page follow the first 20, none repeated.
        assertEquals(27, page.newsList.size());
        assertEquals(27, new HashSet<>(ids(page.newsList)).size());
        // In the seed data, category 1 holds every article except indices 3, 7, …, 35, which is 27
        // of 36. The 21st of those is seed index 26, the GST refund article.
        assertEquals("Delhi High Court Directs GST Refund With Interest To Exporter", page.newsList.get(20).getHeading());
        // The adapter count now equals the list size, so after the last page no load-more row
        // follows the articles.
        assertEquals(27, list.getAdapter().getItemCount());
        assertEquals("Supreme Court Asks Centre To Frame Guidelines On Custodial Deaths", title(row(list, 26)));
    }

    @Test
    public void pullToRefreshShowsWhatTheBackendPublishedSince() throws Exception {
        NewsListFragment page = openTopStories();
        // The new article exists only on the server so far, and the page still shows its old first
        // article.
        BackendServer.shared().addArticle("1", "Supreme Court Lists Fresh Hearing On Bail Reform", "Bail");
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", page.newsList.get(0).getHeading());

        pullDown(page.mSwipeRefresh, () -> "Supreme Court Lists Fresh Hearing On Bail Reform".equals(page.newsList.get(0).getHeading()));

        // The refresh replaces the list with a fresh first page rather than adding to it. The new
        // article is first and the former first is second, while the size stays 20.
        assertEquals(20, page.newsList.size());
        assertFalse(page.mSwipeRefresh.isRefreshing());
        assertEquals("Supreme Court Lists Fresh Hearing On Bail Reform", title(row(page.newsRecyclerList, 0)));
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", page.newsList.get(1).getHeading());
    }

    /**
     * A finger drags the list down well past the refresh distance and lifts: the spinner shows. On a device the end of
     * the spinner's settle animation, run by drawn frames that Robolectric doesn't draw, then calls the layout's
     * OnRefreshListener; that call is made here, then the looper runs until the condition holds.
     */
    static void pullDown(SwipeRefreshLayout swipe, BooleanSupplier until) throws Exception {
        // The touch stays at mid-width, inside the layout, and starts at y = 10.
        float x = swipe.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // This gives 20 moves of 60 px each, down to y = 1200. Each move is stamped y ms after the
        // down event, so the times rise with the drag.
        for (int y = 60; y <= 1200; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Refreshing is set only once the lifted drag has passed the trigger distance, so this
        // confirms the gesture reached it.
        assertTrue(swipe.isRefreshing());
        // mListener is SwipeRefreshLayout's private field holding the OnRefreshListener set on it,
        // read here by reflection. The name must match the library version the test runs with.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor("the refresh", until);
    }

    @Test
    public void tappingAnArticleOpensTheArticleScreenOnIt() throws Exception {
        NewsListFragment page = openTopStories();
        // The article is taken before the tap so the checks below compare against that same entry.
        CategoryNews tapped = page.newsList.get(3);

        row(page.newsRecyclerList, 3).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailedNewsActivity.class.getName(), next.getComponent().getClassName());
        // On the phone, newsPosition is the tapped row's index and parentId is the category code.
        // The article list itself is looked up in app.session.newsLists under that code.
        assertEquals(3, next.getIntExtra("newsPosition", -1));
        assertEquals("1", next.getStringExtra("parentId"));
        List<CategoryNews> stored = app.session.newsLists.get("1");
        assertNotNull(stored);
        assertEquals(tapped.getNewsId(), stored.get(3).getNewsId());

        // The article screen is built from that intent alone. After the looper runs, it must show
        // the tapped article and not finish.
        DetailedNewsActivity article = Robolectric.buildActivity(DetailedNewsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tapped.getNewsId(), article.currentNews.getNewsId());
        assertFalse(article.isFinishing());
    }

    @Test
    public void sharingAnArticleOffersItsLink() throws Exception {
        NewsListFragment page = openTopStories();
        CategoryNews shared = page.newsList.get(2);

        row(page.newsRecyclerList, 2).findViewById(R.id.share_button_list_common).performClick();

        // The share button in row 2 starts a chooser wrapping an ACTION_SEND intent, with the
        // article's URL as text and its heading as subject.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(shared.getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(shared.getHeading(), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void anExpiredSessionIsDroppedAndThePageLoadsForTheGuest() throws Exception {
        // No password is kept here, so once the server expires the session the page must still
        // load its 20 articles, and the app must end up without a session.
        logIn(app, false);
        BackendServer.shared().expireSessions();

        NewsListFragment page = openTopStories();

        assertEquals(20, page.newsList.size());
        assertFalse(app.session.hasSession());
    }

    @Test
    public void aSessionThatExpiresBeforeLoadMoreStillAppendsTheSecondPage() throws Exception {
        logIn(app, false);
        NewsListFragment page = openTopStories();
        BackendServer.shared().expireSessions();

        row(page.newsRecyclerList, 20).performClick();
        // The wait needs all three conditions: session dropped, no load running, and size moved
        // off 20. Only then does the check on 27 run, after the load has settled with the session
        // gone.
        waitFor("the second page", () -> !app.session.hasSession() && !page.isLoading && page.newsList.size() != 20);

        assertEquals(27, page.newsList.size());
    }

    @Test
    public void articlesPublishedBetweenPagesAreNotRepeatedByLoadMore() throws Exception {
        // Forty extra category-1 articles, added before the page opens, give the later loads more
        // to fetch beyond the seeded 27.
        for (int i = 0; i < 40; i++) {
            BackendServer.shared().addArticle("1", "Earlier " + i, "Bail");
        }
        NewsListFragment page = openTopStories();
        // Three articles are published before each load-more. If the next page were chosen only by
        // counting from the newest, it would start three articles early and repeat ones already
        // shown. The final distinct-id check catches that.
        for (String batch : new String[] {"First", "Second"}) {
            for (int i = 0; i < 3; i++) {
                BackendServer.shared().addArticle("1", batch + " " + i, "Bail");
            }
            int shown = page.newsList.size();
            // The load-more row sits right after the shown articles, at position shown.
            row(page.newsRecyclerList, shown).performClick();
            waitFor("the next page", () -> page.newsList.size() > shown && !page.isLoading);
        }

        // The list has no repeated article if its size equals the size of its id set.
        assertEquals(ids(page.newsList).size(), new HashSet<>(ids(page.newsList)).size());
    }

    /**
     * Collects the ids in list order so a HashSet can count the distinct ones.
     */
    private static List<String> ids(List<CategoryNews> news) {
        List<String> ids = new java.util.ArrayList<>();
        for (CategoryNews n : news) {
            ids.add(n.getNewsId());
        }
        return ids;
    }
}
