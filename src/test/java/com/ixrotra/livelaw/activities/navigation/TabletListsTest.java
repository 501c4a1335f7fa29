/*
 * Runs the tablet grids for a category and for saved articles under tablet qualifiers, against the
 * shared test backend. The tablet screens keep both the loaded articles and the lists the grid is
 * built from, where a wide first row and repeats that fill the last row make the grid count differ
 * from the article count. Saved articles are added through the API directly, then unsaved by a
 * click or through the adapter's listener. A portrait case checks that load-more leaves no article
 * off the grid.
 */
package com.ixrotra.livelaw.activities.navigation;

import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.row;
import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.API;
import com.ixrotra.livelaw.network.models.CategoryNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashSet;

import json.JsonProvider;

/** The tablet grids of a category and of the saved articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.TABLET)
public class TabletListsTest {
    ThisApplication app;

    @Before
    public void setUp() {
        app = NavigatedListActivityTest.freshStart();
    }

    @Test
    public void categoryGridPagesByOffset() {
        Intent intent = new Intent(app, NavigatedListActivityTab.class).putExtra("catCode", "1");
        NavigatedListActivityTab grid = Robolectric.buildActivity(NavigatedListActivityTab.class, intent).setup().get();
        waitFor(() -> grid.newsList.size() == 20);
        assertEquals(20, grid.page);

        // The first position after the featured items is the one clicked to load the next page.
        row(grid.newsRecyclerList, grid.featuredList.size()).performClick();
        waitFor(() -> grid.newsList.size() > 20);
        HashSet<String> ids = new HashSet<>();
        // The ids are collected into a set, so repeated grid items count only once. Category 1
        // holds 27 distinct articles.
        for (Object item : grid.newsList) {
            ids.add(((CategoryNews) item).getNewsId());
        }
        assertEquals(27, ids.size());
        assertEquals(27, grid.page);
        // The last grid row is filled up with repeats: 25 after the wide first row, plus 2.
        assertEquals(29, grid.featuredList.size());
    }

    @Test
    public void savedArticlesGridDropsAnUnsavedArticle() throws IOException {
        API api = JsonProvider.getInstance().getUserRepository().api;
        String sessionId = NavigatedListActivityTest.logIn(app);
        // The article is saved on the server before the grid opens, so the grid's first load
        // contains it.
        api.addBookmark(sessionId, "1004").execute();

        Intent intent = new Intent(app, BookmarksListActivityTab.class).putExtra("catCode", "BookmarksPage");
        BookmarksListActivityTab grid = Robolectric.buildActivity(BookmarksListActivityTab.class, intent).setup().get();
        waitFor(() -> !grid.categoryList.isEmpty());
        assertEquals("1004", ((CategoryNews) grid.articleList.get(0)).getNewsId());

        row(grid.newsRecyclerList, 0).findViewById(R.id.bookmark_list_first).performClick();
        // Unsaving removes the article from both lists at once, and the server is then polled
        // until it no longer lists it.
        assertTrue(grid.categoryList.isEmpty());
        assertTrue(grid.articleList.isEmpty());
        waitFor(() -> {
            try {
                return api.getBookmarkList(sessionId, 0, 20, "true").execute().body().getNews().isEmpty();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void unsavingAnArticleThatFillsTheLastRowTwiceDoesNotCrash() throws IOException {
        API api = JsonProvider.getInstance().getUserRepository().api;
        String sessionId = NavigatedListActivityTest.logIn(app);
        // Twenty saved articles, ids 1001 through 1020, give a last row that needs a repeat.
        for (int id = 1001; id <= 1020; id++) {
            api.addBookmark(sessionId, String.valueOf(id)).execute();
        }
        Intent intent = new Intent(app, BookmarksListActivityTab.class).putExtra("catCode", "BookmarksPage");
        BookmarksListActivityTab grid = Robolectric.buildActivity(BookmarksListActivityTab.class, intent).setup().get();
        waitFor(() -> grid.categoryList.size() == 20);

        // The 21st grid item repeats a saved article to fill the last row.
        CategoryNews repeat = (CategoryNews) grid.articleList.get(20);
        // The listener is called directly, and twice, with the same repeated item. Exactly one
        // article must leave the saved list: 20 become 19.
        grid.adapter.listener.onBookmarkClick(repeat);
        grid.adapter.listener.onBookmarkClick(repeat);

        assertEquals(19, grid.categoryList.size());
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp-port-mdpi")
    public void inPortraitLoadMoreKeepsEveryArticleOnTheGrid() {
        Intent intent = new Intent(app, NavigatedListActivityTab.class).putExtra("catCode", "1");
        NavigatedListActivityTab grid = Robolectric.buildActivity(NavigatedListActivityTab.class, intent).setup().get();
        waitFor(() -> grid.newsList.size() == 20);
        row(grid.newsRecyclerList, grid.gridAdapter.getItemCount() - 1).performClick();
        waitFor(() -> grid.newsList.size() > 20 && !grid.isLoadingMore);

        // Featured and grid items together must contain every loaded article after the second page
        // arrives.
        HashSet<Object> shown = new HashSet<>(grid.featuredList);
        shown.addAll(grid.gridList);
        assertTrue(shown.containsAll(grid.newsList));
    }
}
