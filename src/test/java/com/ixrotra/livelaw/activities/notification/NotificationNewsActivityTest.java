/*
 * Tests NotificationNewsActivity and its tablet form, which load one article by id from a push's
 * custom data or from a site link. A push tap goes through the push SDK's click handler, and the
 * intent it starts is used to build the screen. show() waits until the screen reaches one of its
 * end states (a title, the no-news view or the no-internet view), so tests can check failures as
 * well as loaded articles. Each test starts from NavigatedListActivityTest.freshStart(), and
 * bookmark state is checked on the backend with SavedArticlesTest.savedOnServer.
 */
package com.ixrotra.livelaw.activities.notification;

import static com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTest;
import com.ixrotra.livelaw.activities.navigation.SavedArticlesTest;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivity;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.actions.render.PushNotificationData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** An article opened from a push or a site link. */
@RunWith(RobolectricTestRunner.class)
public class NotificationNewsActivityTest {
    /**
     * The site's base address; links under it are tried against the app's link handling.
     */
    static final String SITE = "https://www.portal.example/";
    ThisApplication app;

    @Before
    public void setUp() {
        // freshStart gives the application in a fresh state for each test.
        app = NavigatedListActivityTest.freshStart();
    }

    /** The device side of tapping a push with this custom data; returns the screen it started. */
    Intent clickPush(String id) {
        // The push carries the article id under "id"; the SDK click must report it handled, and
        // the screen it started is read back from the app.
        Bundle data = new Bundle();
        data.putString("id", id);
        assertTrue(WebEngage.get().clickPushNotification(app, new PushNotificationData(data)));
        return shadowOf(app).getNextStartedActivity();
    }

    static NotificationNewsActivity show(Intent intent) {
        NotificationNewsActivity activity = Robolectric.buildActivity(NotificationNewsActivity.class, intent).setup().get();
        // Ends on any of three states: a non-empty title, the no-news view, or the no-internet
        // view.
        waitFor(() -> activity.newsTitle.length() > 0 || activity.noNewsView.getVisibility() == View.VISIBLE
                || activity.noInternetView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void pushClickWithAnArticleIdOpensThatArticle() {
        Intent started = clickPush("1003");
        assertEquals(NotificationNewsActivity.class.getName(), started.getComponent().getClassName());
        NotificationNewsActivity activity = show(started);
        assertEquals("Right To Privacy Extends To Health Records, Rules Supreme Court", activity.newsTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.newsStory.getVisibility());
        assertEquals(View.GONE, activity.llSubOverlay.getVisibility());
    }

    @Test
    public void aBookmarkMadeOnAPushedArticleStaysAfterTheScreenResumes() throws Exception {
        // logIn returns the session id used below to read the server's saved list.
        String sessionId = NavigatedListActivityTest.logIn(app);
        ActivityController<NotificationNewsActivity> controller =
                Robolectric.buildActivity(NotificationNewsActivity.class, clickPush("1003")).setup();
        NotificationNewsActivity activity = controller.get();
        waitFor(() -> activity.newsTitle.length() > 0);
        // Bookmark the pushed article once its title has loaded.
        activity.bookmarkButton.performClick();
        waitFor(() -> SavedArticlesTest.savedOnServer(sessionId).contains("1003"));

        // Pausing and resuming the screen must not undo the bookmark.
        controller.pause().resume();
        assertEquals("true", activity.currentNews.getIsBookmarked());
        assertEquals(R.drawable.ic_bookmark_red_24dp, shadowOf(activity.bookmarkButton.getDrawable()).getCreatedFromResId());
        // List.of equality also checks that 1003 is saved exactly once and nothing else is.
        assertEquals(List.of("1003"), SavedArticlesTest.savedOnServer(sessionId));
    }

    @Test
    public void siteArticleLinkOpensIt() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(SITE + "2/supreme-court-grants-bail-to-journalist-held-under-sedition-charges-1001"));
        // resolveActivity checks that the app's intent filters route this site link to
        // NotificationNewsActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(NotificationNewsActivity.class.getName(), handler.activityInfo.name);

        NotificationNewsActivity activity = show(link);
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", activity.newsTitle.getText().toString());
    }

    @Test
    public void pricingLinkOpensThePlans() {
        Robolectric.buildActivity(NotificationNewsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(SITE + "pricing"))).setup();
        Intent started;
        // Started activities are drained until the plans screen shows up; null means the queue ran
        // out without it.
        do {
            started = shadowOf(app).getNextStartedActivity();
        } while (started != null && !SubscriptionPlansActivity.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("plans not opened", started != null);
    }

    @Test
    public void unknownArticleIdShowsNoNews() {
        // An id the backend has no article for.
        NotificationNewsActivity activity = show(clickPush("999999"));
        assertEquals(View.VISIBLE, activity.noNewsView.getVisibility());
        assertEquals("No news available", activity.tvNoNews.getText().toString());
        // The article scroll area is hidden while no news is shown.
        assertEquals(View.GONE, activity.parallaxScroll.getVisibility());
    }

    /**
     * Screen qualifiers of a large landscape tablet, so the push starts the tablet screen.
     */
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void onATabletThePushOpensTheTabletScreen() {
        Intent started = clickPush("1001");
        assertEquals(NotificationNewsActivityTab.class.getName(), started.getComponent().getClassName());
        NotificationNewsActivityTab activity = Robolectric.buildActivity(NotificationNewsActivityTab.class, started).setup().get();
        // Also waits for live updates, which arrive after the title.
        waitFor(() -> activity.newsTitle.length() > 0 && !activity.buzzComments.isEmpty());
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", activity.newsTitle.getText().toString());
        // 25 live updates: the first page of 20 is listed, then the load-more row.
        assertEquals(20, activity.buzzComments.size());
        // 20 update rows plus the load-more row.
        assertEquals(21, activity.llBuzz.getChildCount());
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land-mdpi")
    public void aReaderWithoutAPasswordOrAGoogleAccountGetsThePushedArticleOnBothScreens() {
        // User details with an email and name but no password or Google sign-in.
        app.session.saveUserDetails("{\"email\":\"reader@example.com\",\"name\":\"Asha Reader\"}");
        Intent started = clickPush("1001");
        // The push's extras are copied onto an explicit intent for the phone screen.
        NotificationNewsActivity phone = show(new Intent(app, NotificationNewsActivity.class).putExtras(started));
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", phone.newsTitle.getText().toString());

        // Cleared so the tablet screen loads as it would at a fresh start.
        app.reloadRequired = false; // as at a fresh start, when the screen logs in before it loads
        NotificationNewsActivityTab tablet = Robolectric.buildActivity(NotificationNewsActivityTab.class, started).setup().get();
        waitFor(() -> tablet.newsTitle.length() > 0);
        assertEquals("Supreme Court Grants Bail To Journalist Held Under Sedition Charges", tablet.newsTitle.getText().toString());
    }
}
