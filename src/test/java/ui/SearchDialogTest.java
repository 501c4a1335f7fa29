/*
 * Opens the enhanced tablet home, types "bail" into its search dialog and submits it. It checks
 * that the dialog closes, that the query and "relevance" are stored on the application, and that
 * the home's feed fragment fills with matching articles. waitFor here is
 * NavigatedListActivityTest's version, which takes only the condition.
 */
package ui;

import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;
import com.ixrotra.livelaw.network.models.CategoryNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The tablet home's search dialog switches its feed to the results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.TABLET)
public class SearchDialogTest {

    @Test
    public void submittedQueryShowsItsResultsInTheFeed() throws Exception {
        ThisApplication app = NavigatedListActivityTest.freshStart();
        Activity home = Launcher.run(new Intent(app, MainActivityTabEnhanced.class), 20_000, 1_000);
        home.findViewById(R.id.btn_search).performClick();
        // The latest dialog is the one the search button just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SearchView) dialog.findViewById(R.id.searchView)).setQuery("bail", true);

        // Passing true to setQuery submits the query, and the dialog must already be closed, with
        // the search stored as sortCategory and sortOrder set to "relevance".
        assertFalse(dialog.isShowing());
        assertEquals("bail", app.sortCategory);
        assertEquals("relevance", app.sortOrder);
        waitFor(() -> feed(home) != null && feed(home).newsList != null && !feed(home).newsList.isEmpty());
        // Five seed articles have "bail" in their heading (1001, 1006, 1012, 1018 and 1019). Each
        // story repeats only its heading and tags, so no other article contains the word.
        assertEquals(5, feed(home).newsList.size());
        for (CategoryNews news : feed(home).newsList) {
            assertTrue((news.getHeading() + news.getStory()).toLowerCase().contains("bail"));
        }
    }

    static NewsListFragmentTabEnhanced feed(Activity home) {
        // Returns the first added NewsListFragmentTabEnhanced, or null while there is none, which
        // the wait condition allows for.
        for (Fragment fragment : ((MainActivityTabEnhanced) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsListFragmentTabEnhanced && fragment.isAdded()) {
                return (NewsListFragmentTabEnhanced) fragment;
            }
        }
        return null;
    }
}
