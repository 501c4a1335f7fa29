/*
 * Tests the tablet home under the `TABLET` qualifier. Each test starts from `freshStart()` with
 * `sortCategory` set to "category", then builds `MainActivityTabEnhanced` through `openHome`. The
 * `feed` helpers find the feed fragment now shown once it lists articles. Tests drive the side
 * menu, bookmarks, lifecycle restarts, a tag broadcast and the footer banner, and check the shown
 * list, header and `sortCategory`. `homeScreen` is kept so tests can stop and restart the home
 * around article screens. The same `app` session is read to check saves and unsaves.
 */
package com.ixrotra.livelaw.fragments.newslist;

import static com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTest.row;
import static com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrotra.livelaw.Launcher;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.main.MainActivityTabEnhanced;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The tablet home's feed beside its side menu: its start, the menu's category and saved articles, tags, the ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Launcher.TABLET)
public class NewsListFragmentTabEnhancedTest {
    /**
     * The application returned by `freshStart`; its session and `sortCategory` are shared with the
     * home and its fragments.
     */
    private ThisApplication app;
    /**
     * Kept so tests can pause, stop, restart and resume the home, as when another screen comes in
     * front and leaves.
     */
    private ActivityController<MainActivityTabEnhanced> homeScreen;
    private MainActivityTabEnhanced home;

    @Before
    public void setUp() {
        app = NavigatedListActivityTest.freshStart();
        // Set before the home is built. The tests later see it change to "BookmarksPage" or
        // "TAG_NAME:Bail" as the shown list changes.
        app.sortCategory = "category";
    }

    private NewsListFragmentTabEnhanced feed() throws InterruptedException {
        return feed(null);
    }

    /** The feed now shown (not the replaced one), once it lists something. */
    private NewsListFragmentTabEnhanced feed(NewsListFragmentTabEnhanced replaced) throws InterruptedException {
        // A one-element array lets the lambda store its find. Later fragments in the manager's
        // list replace earlier ones, so the last match wins. The wait ends only once the shimmer
        // is hidden.
        NewsListFragmentTabEnhanced[] shown = new NewsListFragmentTabEnhanced[1];
        waitFor("the feed", () -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // Skipping `replaced` keeps the wait from returning the old page while it is still
                // attached during the switch.
                if (fragment instanceof NewsListFragmentTabEnhanced && fragment.isAdded() && fragment != replaced
                        && ((NewsListFragmentTabEnhanced) fragment).newsList != null
                        && !((NewsListFragmentTabEnhanced) fragment).newsList.isEmpty()) {
                    shown[0] = (NewsListFragmentTabEnhanced) fragment;
                }
            }
            return shown[0] != null && !shown[0].mShimmerLayout.isShown();
        });
        return shown[0];
    }

    private void openHome() {
        homeScreen = Robolectric.buildActivity(MainActivityTabEnhanced.class).setup();
        home = homeScreen.get();
    }

    private static String header(NewsListFragmentTabEnhanced feed) throws InterruptedException {
        // Row 0 of the feed holds the page header, not an article.
        return ((TextView) row(feed.newsRecyclerList, 0).findViewById(R.id.tv_header)).getText().toString();
    }

    @Test
    public void startsOnTopStoriesAndTheSideMenuSwitchesCategory() throws Exception {
        openHome();
        NewsListFragmentTabEnhanced feed = feed();
        // The home opens on category "1", shown as Top Stories.
        assertEquals("1", feed.categoryId);
        assertEquals("Top Stories", header(feed));
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", feed.newsList.get(0).getHeading());

        // A guest's menu has two rows (Subscription, Settings) above the categories; Supreme Court is the second.
        row(feed.categoriesRecyclerList, 3).performClick();
        // Waits until the list is refilled with category "2" articles and shown again, so the old
        // list is not checked by mistake.
        waitFor("the Supreme Court page", () -> "2".equals(feed.newsList.get(0).getParentId()) && feed.newsRecyclerList.isShown());

        assertEquals("Supreme Court", header(feed));
        for (CategoryNews news : feed.newsList) {
            assertEquals("2", news.getMainCategory());
        }

        // High Courts opens its three courts below it; the first of them is then shown.
        row(feed.categoriesRecyclerList, 4).performClick();
        // Two menu rows, seven categories and the three courts now opened under High Courts.
        assertEquals(2 + 7 + 3, feed.categoriesAdapter.getItemCount());
        // Position 5 is the first court, directly below High Courts at position 4.
        assertEquals("Delhi High Court", ((TextView) row(feed.categoriesRecyclerList, 5).findViewById(R.id.tv_sub_cat_item)).getText().toString());
        row(feed.categoriesRecyclerList, 5).performClick();
        waitFor("the Delhi High Court page", () -> "31".equals(feed.newsList.get(0).getParentId()) && feed.newsRecyclerList.isShown());
        assertEquals("Delhi High Court", header(feed));
        assertEquals(3, feed.newsList.size());
    }

    @Test
    public void anArticleSavedInTheFeedStaysUnderSavedArticlesUntilUnsavedOnItsScreen() throws Exception {
        NewsListFragmentTest.logIn(app, true);
        openHome();
        NewsListFragmentTabEnhanced feed = feed();
        // Row 0 is the header, so article index 2 is shown at row 3.
        CategoryNews saved = feed.newsList.get(2);
        row(feed.newsRecyclerList, 3).findViewById(R.id.bookmark_list_common).performClick();
        // Tapping the bookmark updates this same list object, so its flag can be read directly.
        assertEquals("true", saved.getIsBookmarked());

        // A member's menu: Subscription, Saved Articles, Profile, Settings.
        row(feed.categoriesRecyclerList, 1).findViewById(R.id.tv_side_menu).performClick();
        // Passing the old feed makes the wait return the new Saved Articles page, not the feed
        // being replaced.
        NewsListFragmentTabEnhanced savedPage = feed(feed);
        assertEquals("BookmarksPage", app.sortCategory);
        assertEquals("Saved Articles", header(savedPage));
        assertEquals(1, savedPage.newsList.size());
        assertEquals(saved.getNewsId(), savedPage.newsList.get(0).getNewsId());

        // Back from its article screen the saved article is still listed; once unsaved there, it is gone.
        visitArticle(savedPage, false);
        // Visiting the article without touching its bookmark keeps it on the saved page.
        assertEquals(1, savedPage.newsList.size());
        visitArticle(savedPage, true);
        // Unsaving on the article screen removes it from the page when the home resumes.
        assertTrue(savedPage.newsList.isEmpty());
        waitFor("the empty view", () -> savedPage.noBookmarksView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void savedArticlesUnsavedElsewhereAllLeaveTheSavedPageAndAnExpiredSessionIsRetriedOnce() throws Exception {
        NewsListFragmentTest.logIn(app, false);
        openHome();
        NewsListFragmentTabEnhanced feed = feed();
        // Rows 1 to 3 are the first three articles.
        for (int position = 1; position <= 3; position++) {
            row(feed.newsRecyclerList, position).findViewById(R.id.bookmark_list_common).performClick();
        }
        // Waits for all three saves to reach the session before opening the saved page.
        waitFor("the saves", () -> app.session.savedIds.size() == 3);
        row(feed.categoriesRecyclerList, 1).findViewById(R.id.tv_side_menu).performClick();
        NewsListFragmentTabEnhanced savedPage = feed(feed);
        assertEquals(3, savedPage.newsList.size());

        // The article screens record an unsave in the session; the page drops them all on its return.
        for (CategoryNews news : savedPage.newsList) {
            // Records the unsaves in the session directly, as the article screens would, without
            // opening any of them.
            app.session.unbookmarkedIds.add(news.getNewsId());
        }
        // The stop and restart cycle makes the page handle the recorded unsaves, which empties it.
        homeScreen.pause().stop();
        homeScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(savedPage.newsList.isEmpty());

        // With the sessions expired, the reload at `resetToDefaultState` meets refusals. Counting
        // from `toasts` isolates the toasts this reload shows.
        BackendServer.shared().expireSessions();
        int toasts = ShadowToast.shownToastCount();
        savedPage.resetToDefaultState();
        waitFor("the refusals", () -> !savedPage.mShimmerLayout.isShown() && !savedPage.isLoadingMore);
        // Allows time for work still running off the main thread to post, then runs it, so a late
        // toast would also be counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two new toasts must appear for the reload.
        assertEquals(2, ShadowToast.shownToastCount() - toasts);
    }

    /** Opens the first article of the page, optionally taps its bookmark button, and comes back. */
    private void visitArticle(NewsListFragmentTabEnhanced page, boolean toggleBookmark) throws Exception {
        // Row 1 is the first article. Its screen is started through the application context, so
        // the intent is taken from the app's shadow.
        row(page.newsRecyclerList, 1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // Stopping the home while the article screen is up, then destroying the article and
        // restarting the home, follows a real back navigation. The return triggers the page's
        // refresh.
        homeScreen.pause().stop();
        ActivityController<DetailedNewsActivityTab> article = Robolectric.buildActivity(DetailedNewsActivityTab.class, open).setup();
        if (toggleBookmark) {
            article.get().findViewById(R.id.news_bookmark).performClick();
        }
        article.pause().stop().destroy();
        homeScreen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTagChosenInAnArticleShowsItsNews() throws Exception {
        openHome();
        NewsListFragmentTabEnhanced first = feed();
        // The package is set so the broadcast is delivered only to this app's receivers, as an
        // article screen choosing a tag would send it.
        app.sendBroadcast(new Intent("com.ixrotra.livelaw.activities.main.TAG_NAME").putExtra("TAG_NAME", "Bail")
                .setPackage(app.getPackageName()));
        // `sortCategory` becomes "TAG_NAME:" plus the tag once the home has handled the broadcast.
        waitFor("the tag page", () -> app.sortCategory.equals("TAG_NAME:Bail"));
        // Excludes the first feed so the wait returns the tag page that replaced it.
        NewsListFragmentTabEnhanced feed = feed(first);

        assertEquals("Bail", feed.tv_search_header.getText().toString());
        assertEquals(5, feed.newsList.size());
        for (CategoryNews news : feed.newsList) {
            assertTrue(news.getTags(), news.getTags().contains("Bail"));
        }
        String subtitle = ((TextView) row(feed.newsRecyclerList, 0).findViewById(R.id.tag_sub_title)).getText().toString();
        assertTrue(subtitle, subtitle.startsWith("Get Latest News, Breaking News about Bail."));
    }

    @Test
    public void aGuestSeesTheFooterBannerAndItsTouchOpensThePlans() throws Exception {
        openHome();
        NewsListFragmentTabEnhanced feed = feed();
        // The banner is loaded as HTML with a base URL. The wait ends once that load has happened.
        waitFor("the banner", () -> shadowOf(feed.webViewAd).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(feed.webViewAd).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.matches("<html>.*<img src=\"http://127\\.0\\.0\\.1:\\d+/media/footer_banner\".*</html>"));
        assertEquals(View.VISIBLE, feed.weblayout.getVisibility());

        // A down and an up at the same point, 50 ms apart, make a single tap on the banner.
        long t = SystemClock.uptimeMillis();
        feed.webViewAd.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        feed.webViewAd.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        // One touch opens the plans once (the home's own notification-permission prompt may be started too).
        int plansOpened = 0;
        // Drains every activity started so far and counts only the plans screen, so a permission
        // prompt started by the home does not affect the count.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null
                    && SubscriptionPlansActivityTab.class.getName().equals(started.getComponent().getClassName())) {
                plansOpened++;
            }
        }
        assertEquals(1, plansOpened);
    }
}
