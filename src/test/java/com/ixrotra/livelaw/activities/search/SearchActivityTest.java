/*
 * Exercises `SearchActivity` after `NavigatedListActivityTest.freshStart()` on every run. The
 * `submit` helper types a query, submits it, waits for loading to end and copies the results.
 * Tests cover matching, paging that stays on the submitted query, a date sort limited to a picked
 * range, and the range formatter under a zone west of UTC. They also cover the three-character
 * minimum and the tablet grid.
 */
package com.ixrotra.livelaw.activities.search;

import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.network.models.CategoryNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.core.DateRangeFormatter;
import app.core.ResultCallback;


/** Phone search: query, sort by date with a date range, and the minimum query length. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Rebuilt for every test by `setUp`, so no query, filter or list survives between tests.
     */
    SearchActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the new activity starts on the state `freshStart`
        // sets up.
        NavigatedListActivityTest.freshStart();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * `setQuery` with `true` both types and submits. The shimmer going `GONE` marks the end of
     * loading. The copy keeps the returned list fixed when later loads change `newsList`.
     */
    List<CategoryNews> submit(String query) {
        activity.searchView.setQuery(query, true);
        waitFor(() -> activity.mShimmerLayout.getVisibility() == View.GONE);
        return new ArrayList<>(activity.newsList);
    }

    @Test
    public void queryFindsMatchingArticles() {
        List<CategoryNews> found = submit("bail");
        assertEquals(5, found.size());
        for (CategoryNews news : found) {
            // A match in either the heading or the story counts, so the two are joined before the
            // case-insensitive check.
            assertTrue(news.getHeading(), (news.getHeading() + news.getStory()).toLowerCase().contains("bail"));
        }
        assertEquals("Search results for bail", activity.tvQuery.getText().toString());
        assertEquals(View.VISIBLE, activity.rvList.getVisibility());
    }

    @Test
    public void loadMoreKeepsToTheSubmittedQueryWhileAnotherIsTyped() {
        submit("court");
        // "the" is typed but not submitted (`false`). Paging must keep using "court", the last
        // submitted query.
        activity.searchView.setQuery("the", false);
        // Clicking the adapter's last row starts loading the next page. `loadingMore` turning
        // false marks that it has finished.
        NavigatedListActivityTest.row(activity.rvList, activity.newsAdapter.getItemCount() - 1).performClick();
        waitFor(() -> !activity.loadingMore);

        for (CategoryNews news : activity.newsList) {
            assertTrue(news.getHeading(), (news.getHeading() + news.getStory()).toLowerCase().contains("court"));
        }
        assertEquals("Search results for court", activity.tvQuery.getText().toString());
    }

    @Test
    public void dateSortWithARangeOrdersByDateAndLeavesOutOthers() {
        // One title match and four tag matches; by relevance the title match would come first.
        List<CategoryNews> all = submit("international");

        // A range picked before comes up selected; confirming it sorts by date within it.
        activity.fromDate = "2024-05-01";
        // The range is set on the activity before the date option is chosen, so the picker opens
        // with it already selected.
        activity.toDate = "2024-06-20";
        // Selecting position 1 of the filter is what opens the date range picker under the tag
        // `DATE_PICKER`.
        activity.searchFilter.setSelection(1);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("DATE_PICKER") != null);
        Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DATE_PICKER")).getDialog();
        // Pressing the picker's confirm button accepts the preselected range and starts a new
        // date-sorted search.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        waitFor(() -> activity.mShimmerLayout.getVisibility() == View.GONE);

        List<CategoryNews> dated = new ArrayList<>(activity.newsList);
        assertFalse(dated.isEmpty());
        for (int i = 0; i < dated.size(); i++) {
            // The first ten characters are the `yyyy-MM-dd` day. For this form, string comparison
            // gives date order, e.g. "2024-05-31" < "2024-06-20".
            String day = dated.get(i).getDateNews().substring(0, 10);
            assertTrue(day, day.compareTo("2024-05-01") >= 0 && day.compareTo("2024-06-20") <= 0);
            if (i > 0) {
                // Each date must be strictly later than the one after it, so the list runs newest
                // first with no equal neighbours.
                assertTrue(dated.get(i - 1).getDateNews().compareTo(dated.get(i).getDateNews()) > 0);
            }
        }
        // Counts the relevance results that fall inside the same range. Of the five, three fall
        // inside, and the dated list must hold exactly those three.
        int inRange = 0;
        for (CategoryNews news : all) {
            String day = news.getDateNews().substring(0, 10);
            if (day.compareTo("2024-05-01") >= 0 && day.compareTo("2024-06-20") <= 0) {
                inRange++;
            }
        }
        assertEquals(5, all.size());
        assertEquals(3, inRange);
        assertEquals(inRange, dated.size());
        // The label carries the range in `dd/MM/yyyy` form, after the query text.
        assertTrue(activity.tvQuery.getText().toString().endsWith(" From 01/05/2024 to 20/06/2024"));
    }

    @Test
    public void aRangePickedWestOfUtcKeepsItsDays() {
        // The picker hands back UTC midnights; a reader in New York gets the days picked.
        TimeZone zone = TimeZone.getDefault();
        // Changes the JVM-wide default zone. The `finally` block restores it, so other tests never
        // run under New York time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        String[] picked = new String[2];
        try {
            // The two values are the picker's start and end instants. A formatter using New York's
            // zone would move each to the day before. The asserts require the value and label to
            // keep the picked days.
            new DateRangeFormatter(new ResultCallback() {
                @Override
                public void onSuccess(String value, String label) {
                    picked[0] = value;
                    picked[1] = label;
                }

                @Override
                public void onCancel() {
                }
            }).onPositiveButtonClick(new Pair<>(1714521600000L, 1718841600000L));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("2024-05-01 -- 2024-06-20", picked[0]);
        assertEquals(" From 01/05/2024 to 20/06/2024", picked[1]);
    }

    @Test
    public void shortQueryIsRefused() {
        activity.searchView.setQuery("ab", true);
        waitFor(() -> true);
        // The toast uses a custom layout, so its text is read from `tv_message` inside the toast's
        // view.
        assertEquals("Search keyword must have minimum 3 characters!",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(activity.newsList.isEmpty());
        // Loading never started: the shimmer stays `GONE`, the list stays empty, and the
        // empty-search hint is unchanged.
        assertEquals(View.GONE, activity.mShimmerLayout.getVisibility());
        assertEquals("Please enter search keyword to browse legal news", activity.noSearchLine.getText().toString());
    }

    @Test
    @Config(qualifiers = Launcher.TABLET)
    public void tabletSearchShowsTheMatchesInItsGrid() {
        // Built under the `TABLET` qualifier from the `@Config` above, so the tablet activity gets
        // its tablet resources.
        SearchActivityTab tab = Robolectric.buildActivity(SearchActivityTab.class).setup().get();
        tab.searchView.setQuery("privacy", true);
        waitFor(() -> tab.mShimmerLayout.getVisibility() == View.GONE);
        assertEquals(3, tab.newsList.size());
        // The grid shows exactly the search results, in the same order.
        assertEquals(tab.newsList, tab.gridItems);
        for (Object news : tab.newsList) {
            CategoryNews item = (CategoryNews) news;
            assertTrue((item.getHeading() + item.getStory()).toLowerCase().contains("privacy"));
        }
    }
}
