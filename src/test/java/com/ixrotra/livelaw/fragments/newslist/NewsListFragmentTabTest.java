/*
 * Checks the tablet home's grid for the Top Stories category (code "1"). The test waits for the
 * grid fragment to fill, then checks how the 20 first-page articles map to grid items and adapter
 * rows. It opens one article, loads the second page through the last row, and checks that a
 * carousel row's adapter keeps its items after a later row is bound. Rows come through
 * NewsListFragmentTest's row and waitFor, which scroll and run the main looper until the backend's
 * replies have arrived.
 */
package com.ixrotra.livelaw.fragments.newslist;

import static com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTest.row;
import static com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTab;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.newslist.adapter.NewsAdapter;
import app.newslist.adapter.NewsListAdapter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tablet grid home's category page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.TABLET)
public class NewsListFragmentTabTest {

    @Test
    public void gridPagesThroughTheCategoryAndOpensTheTappedArticle() throws Exception {
        ThisApplication app = NavigatedListActivityTest.freshStart();
        MainActivityTab home = Robolectric.buildActivity(MainActivityTab.class).setup().get();
        // The one-slot array lets the lambda hand the fragment back, since a captured local must
        // stay effectively final. The loop does not stop at a match, so it keeps the last matching
        // fragment.
        NewsListFragmentTab[] shown = new NewsListFragmentTab[1];
        waitFor("the grid", () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof NewsListFragmentTab && "1".equals(((NewsListFragmentTab) fragment).categoryCode)
                        && !((NewsListFragmentTab) fragment).newsItems.isEmpty()) {
                    shown[0] = (NewsListFragmentTab) fragment;
                }
            }
            return shown[0] != null;
        });
        NewsListFragmentTab grid = shown[0];

        // 20 articles, two repeated so that the rows after the ad come in threes, then the load-more row.
        assertEquals(20, grid.newsItems.size());
        assertEquals(22, grid.tabItems.size());
        // One more than tabItems: the 22 grid items, then the load-more row at position 22.
        assertEquals(23, grid.newsRecyclerList.getAdapter().getItemCount());

        row(grid.newsRecyclerList, 4).performClick();
        // The click starts the tablet article screen. newsPosition indexes the list the session
        // keeps under parentId, and that entry must be the same article the grid holds at that
        // index.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailedNewsActivityTab.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("newsPosition", -1));
        assertEquals(grid.newsItems.get(4).getNewsId(),
                ((CategoryNews) app.session.newsLists.get(open.getStringExtra("parentId")).get(4)).getNewsId());

        // Position 22 is the load-more row. After it, 27 articles give 29 grid items, which is
        // still two more than the article count, as on the first page.
        row(grid.newsRecyclerList, 22).performClick();
        waitFor("the second page", () -> grid.newsItems.size() > 20);
        assertEquals(27, grid.newsItems.size());
        assertEquals("Delhi High Court Directs GST Refund With Interest To Exporter", grid.newsItems.get(20).getHeading());
        assertEquals(29, grid.tabItems.size());

        // Each carousel row keeps its own slice of the carousel stories once a later one is bound.
        RecyclerView.Adapter first = ((NewsListAdapter2.TopStoriesHolder) holder(grid.newsRecyclerList, 11)).carouselList.getAdapter();
        // This binds row 25 after first was taken from row 11, so the assertSame shows that the
        // later bind left row 11's slice unchanged, down to the same object.
        holder(grid.newsRecyclerList, 25);
        assertSame(grid.secondaryNewsItems.get(0), ((NewsAdapter) first).items.get(0));
    }

    /**
     * Scrolls the position into view and waits until it is bound, then returns its view holder
     * rather than the item view.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) throws Exception {
        row(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }
}
