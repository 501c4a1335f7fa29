/*
 * Opens category, tag and subcategory lists on the phone against the shared test backend and
 * checks what they load and how they page. The static helpers are also used by the other list test
 * classes. freshStart resets the backend and session, logIn creates a real backend session, open
 * starts a list and waits for its first load, waitFor pumps the main looper until server replies
 * land, and row lays a RecyclerView out fully so any position has a view.
 */
package com.ixrotra.livelaw.activities.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.SubCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.UserSession;
import backend.BackendServer;
import json.JsonProvider;

/** Category, tag and subcategory lists on the phone. */
@RunWith(RobolectricTestRunner.class)
public class NavigatedListActivityTest {
    ThisApplication app;

    @Before
    public void setUp() {
        app = freshStart();
    }

    /** The backend's initial data and a guest with no saved articles (the session object outlives a test). */
    public static ThisApplication freshStart() {
        // The session object lives on in the application between tests. Its login flag and pending
        // bookmark sets are cleared together with the backend data.
        BackendServer.startShared();
        BackendServer.reset();
        ThisApplication app = (ThisApplication) RuntimeEnvironment.getApplication();
        app.session.setLoggedIn(false);
        app.session.bookmarkedIds.clear();
        app.session.unbookmarkedIds.clear();
        return app;
    }

    /** Logs the backend's reader in the way a login leaves the session; returns the session id. */
    public static String logIn(ThisApplication app) throws IOException {
        // The login call is run synchronously on the test thread, so the session id is ready when
        // this method returns.
        String sessionId = JsonProvider.getInstance().getUserRepository().api
                .login("reader@example.com", "reader123").execute().body().getSessionId();
        UserSession.saveSessionId(sessionId);
        app.session.setLoggedIn(true);
        return sessionId;
    }

    /** Runs the main looper until the condition holds (server replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // Polls for up to ten seconds. If the condition still fails after that, the assertion
        // below ends the test with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies are handed to the main looper, which only runs in a test when it is idled.
            // Each pass runs whatever has been posted so far.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives the network threads time to produce the next reply before
                // the looper is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The row view at an adapter position, after laying the whole list out. */
    public static View row(RecyclerView list, int position) {
        // A height of 100000 pixels lets every row fit, so off-screen positions also get a view
        // holder. Without it, findViewHolderForAdapterPosition returns null for rows past the
        // visible area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    public static NavigatedListActivity open(String catCode, String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigatedListActivity.class)
                .putExtra("catCode", catCode).putExtra("TAG_NAME", tag);
        NavigatedListActivity activity = Robolectric.buildActivity(NavigatedListActivity.class, intent).setup().get();
        // Waiting for the shimmer to be hidden means the first page has arrived and been shown.
        waitFor(() -> activity.mShimmerLayout.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void categoryListPagesByOffset() {
        NavigatedListActivity activity = open("1", null);
        assertEquals(20, activity.newsList.size());
        // The page field holds the offset for the next request, which equals the number of
        // articles loaded so far.
        assertEquals(20, activity.page);
        assertTrue(activity.newsAdapter.hasMoreItems);

        // Clicking the last adapter row requests the next page.
        row(activity.newsRecyclerList, activity.newsAdapter.getItemCount() - 1).performClick();
        waitFor(() -> activity.newsList.size() > 20);

        // Top Stories holds 27 articles: the second request starts after the 20 shown.
        assertEquals(27, activity.newsList.size());
        HashSet<String> ids = new HashSet<>();
        for (Object item : activity.newsList) {
            // Set.add returns false for an id already seen, so every article is checked to appear
            // only once and to belong to category 1.
            assertTrue(ids.add(((CategoryNews) item).getNewsId()));
            assertEquals("1", ((CategoryNews) item).getParentId());
        }
        assertEquals(27, activity.page);
        // The second request returns only 7 articles, and after it the adapter no longer offers
        // more.
        assertFalse(activity.newsAdapter.hasMoreItems);
    }

    @Test
    public void aSessionThatExpiresBeforeLoadMoreStillAppendsTheNextPage() throws IOException {
        logIn(app);
        NavigatedListActivity activity = open("1", null);
        // Expiring the sessions on the backend makes the next request made with the stored session
        // id fail as expired.
        BackendServer.shared().expireSessions();

        row(activity.newsRecyclerList, activity.newsAdapter.getItemCount() - 1).performClick();
        // The wait lasts until the session has been dropped, loading has stopped and the list has
        // changed from its first 20 items.
        waitFor(() -> !app.session.hasSession() && !activity.isLoadingMore && activity.newsList.size() != 20);

        assertEquals(27, activity.newsList.size());
        assertFalse(app.session.hasSession());
    }

    @Test
    public void tagListShowsOnlyThatTagsArticles() {
        NavigatedListActivity activity = open("TAG_NAME", "Bail");
        assertEquals("Bail", activity.tvTitle.getText().toString());
        assertEquals(5, activity.newsList.size());
        for (Object item : activity.newsList) {
            assertTrue(((CategoryNews) item).getTags().contains("Bail"));
        }

        // A site tag link names the tag by its slug; the title is made from it.
        NavigatedListActivity byUrl = open("TAG_NAME", "https://www.portal.example/tags/freedom-of-speech");
        // The slug freedom-of-speech becomes Freedom Of Speech, with hyphens turned into spaces
        // and each word capitalised. That title matches the articles' tag.
        assertEquals("Freedom Of Speech", byUrl.tvTitle.getText().toString());
        assertEquals(3, byUrl.newsList.size());
        for (Object item : byUrl.newsList) {
            assertTrue(((CategoryNews) item).getTags().contains("Freedom Of Speech"));
        }
    }

    static SubCategory subCategory(String id, String name) {
        // The strings are written in the order SubCategory.CREATOR reads them back: id, name, then
        // a null third value.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(null);
        // The read must start from the beginning of what was written.
        parcel.setDataPosition(0);
        SubCategory subCategory = SubCategory.CREATOR.createFromParcel(parcel);
        // The object has been fully read, so the parcel can go back to the pool.
        parcel.recycle();
        return subCategory;
    }

    @Test
    public void subcategoryRowOpensItsList() {
        ArrayList<SubCategory> children = new ArrayList<>(List.of(subCategory("33", "Madras High Court"),
                subCategory("31", "Delhi High Court"), subCategory("32", "Bombay High Court")));
        Intent intent = new Intent(app, SubCategoryListActivity.class)
                .putExtra("catCode", "3").putParcelableArrayListExtra("SUBCATEGORY_LIST", children);
        SubCategoryListActivity activity = Robolectric.buildActivity(SubCategoryListActivity.class, intent).setup().get();

        // Sorted by name, so Delhi is the second row.
        assertEquals("Bombay High Court", activity.subCategories.get(0).getName());
        // The list sorted by name is Bombay 32, Delhi 31, Madras 33, so row 1 is Delhi and its
        // click must start a list for 31.
        row(activity.findViewById(R.id.rv_news_list), 1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigatedListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("31", started.getStringExtra("catCode"));

        NavigatedListActivity list = Robolectric.buildActivity(NavigatedListActivity.class, started).setup().get();
        // Every article the opened list loads must belong to subcategory 31.
        waitFor(() -> !list.newsList.isEmpty());
        for (Object item : list.newsList) {
            assertEquals("31", ((CategoryNews) item).getParentId());
        }
    }
}
