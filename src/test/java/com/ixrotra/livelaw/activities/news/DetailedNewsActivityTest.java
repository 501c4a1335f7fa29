/*
 * Tests the phone article pager (DetailedNewsActivity) and its tablet form
 * (DetailedNewsActivityTab) under Robolectric, against a shared local backend. Each test builds
 * articles from JSON, stores them in the session's news lists under parent id "7", launches a
 * screen with a start position and runs the main looper until the pages are bound. page() then
 * finds the fragment showing a given article by object identity, so tests check the views of that
 * exact item. Tests that wait on network replies, such as live updates and bookmarks, poll with
 * await, which also runs the main looper so callbacks posted to it get to run.
 */
package com.ixrotra.livelaw.activities.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.API;
import com.ixrotra.livelaw.network.APIClient;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.LoginResponse;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.UserSession;
import backend.BackendServer;

/**
 * The article pager and its pages: story or subscribe overlay, swiping, tags, live updates, bookmark,
 * read aloud, links and share.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailedNewsActivityTest {
    /**
     * The running application; its session holds the news lists and bookmark ids the screens read,
     * and setUp fetches it fresh for each test.
     */
    private ThisApplication app;

    @Before
    public void setUp() {
        // Start the shared backend, then reset it so every test begins from the same server state
        // whatever an earlier test saved.
        BackendServer.startShared();
        BackendServer.reset();
        app = (ThisApplication) RuntimeEnvironment.getApplication();
        // The session's lists outlive a single test, so they are cleared here and each screen sees
        // only the articles its test puts in.
        app.session.newsLists.clear();
    }

    /**
     * Same as the five-argument form with no extra JSON fields.
     */
    static CategoryNews article(String id, String heading, String isOpen, String tags) {
        return article(id, heading, isOpen, tags, "");
    }

    /** An article as the list screens hand it on; more adds JSON fields. */
    static CategoryNews article(String id, String heading, String isOpen, String tags, String more) {
        // is_paid is always the opposite of isOpen: "true" gives is_paid 'false', and any other
        // value gives 'true'. Values are pasted into single-quoted JSON as they are, so an id,
        // heading or tag containing a single quote would break the parse. The extra text goes
        // right before the closing brace, so it must begin with a comma, as in ",url:'...'".
        // parentId is fixed at '7', the key open() stores lists under.
        return new Gson().fromJson("{newsId:'" + id + "',heading:'" + heading + "',story:'<p>Story of " + heading
                + "</p>',source:'Reporter',date_news:'2024-05-02 10:30:00',is_open:'" + isOpen + "',is_paid:'"
                + !"true".equals(isOpen) + "',buzz_count:'0',tags:'" + tags + "',parentId:'7'" + more + "}", CategoryNews.class);
    }

    /**
     * Puts the items in list "7" as a growable copy (Arrays.asList alone is fixed-size), passes
     * the position and parent id, runs create through resume with setup(), then idles the main
     * looper so the pager's pages exist and are bound before the caller looks for them.
     */
    private <A extends AppCompatActivity> A open(Class<A> screen, int position, CategoryNews... items) {
        app.session.newsLists.put("7", new ArrayList<>(Arrays.asList(items)));
        Intent intent = new Intent(app, screen).putExtra("newsPosition", position).putExtra("parentId", "7");
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page that shows the given article. */
    static <F extends Fragment> F page(AppCompatActivity activity, Class<F> type, CategoryNews news) {
        // The pager can keep pages for neighbouring articles, so a page matches only if it is of
        // the wanted type, its view exists, and its currentNews is the very same object (==) as
        // the given article.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                // Only the two detail fragment types are handled; any other type that passes
                // isInstance would fail the cast to NewsDetailsFragmentTab.
                CategoryNews shown = fragment instanceof NewsDetailsFragment
                        ? ((NewsDetailsFragment) fragment).currentNews : ((NewsDetailsFragmentTab) fragment).currentNews;
                if (shown == news) return type.cast(fragment);
            }
        }
        // Reached when no page with a view shows the article, for example before the pager has
        // bound it.
        throw new AssertionError("no page for " + news.getHeading());
    }

    @Test
    public void openArticleShowsItsStory() {
        CategoryNews news = article("101", "Open ruling", "true", "Bail");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);

        NewsDetailsFragment page = page(activity, NewsDetailsFragment.class, news);
        assertEquals("Open ruling", text(page, R.id.news_title).toString());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.news_story).getVisibility());
        // The story reaches the WebView through loadDataWithBaseURL, so the last loaded data must
        // hold the story HTML built by article().
        assertTrue(shadowOf((WebView) page.requireView().findViewById(R.id.news_story)).getLastLoadDataWithBaseURL().data.contains("Story of Open ruling"));
        assertEquals(View.GONE, page.requireView().findViewById(R.id.ll_sub_overlay).getVisibility());
    }

    @Test
    public void paidArticleShowsTheSubscribeOverlayToAReaderWhoIsNotSubscribed() {
        // is_open 'false' also makes is_paid 'true', so this article needs a subscription.
        CategoryNews news = article("102", "Paid analysis", "false", "Bail");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);

        NewsDetailsFragment page = page(activity, NewsDetailsFragment.class, news);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.ll_sub_overlay).getVisibility());
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.cl_login).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.news_story).getVisibility());
        // Null means the story HTML was never loaded into the WebView, not just hidden.
        assertNull(shadowOf((WebView) page.requireView().findViewById(R.id.news_story)).getLastLoadDataWithBaseURL());

        // A subscriber reads it (test code sets the subscription; the login screen does in the app).
        UserSession.setSubscribed(true);
        // A second screen built after the change; open() replaces list "7" with the same article.
        DetailedNewsActivity subscriber = open(DetailedNewsActivity.class, 0, news);
        page = page(subscriber, NewsDetailsFragment.class, news);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.news_story).getVisibility());
        assertEquals(View.GONE, page.requireView().findViewById(R.id.ll_sub_overlay).getVisibility());
    }

    @Test
    public void swipingChangesTheCurrentArticle() {
        CategoryNews first = article("201", "First", "true", "Bail");
        CategoryNews second = article("202", "Second", "true", "Bail");
        CategoryNews third = article("203", "Third", "true", "Bail");
        // Position 1 starts the pager on the second of three articles.
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 1, first, second, third);
        assertSame(second, activity.currentNews);

        // The page change reaches the activity only after the main looper runs, which then sets
        // currentNews to the third article.
        activity.detailsPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(third, activity.currentNews);
        assertEquals("Third", text(page(activity, NewsDetailsFragment.class, third), R.id.news_title).toString());
    }

    @Test
    public void aTagOpensItsList() {
        CategoryNews news = article("301", "Tagged", "true", "Supreme Court,Bail");
        // Tags come as one comma-separated string, so the first tag shown is "Supreme Court".
        DetailedNewsActivity phone = open(DetailedNewsActivity.class, 0, news);
        clickFirstTag(page(phone, NewsDetailsFragment.class, news).requireView().findViewById(R.id.rv_tags));

        Intent list = shadowOf(phone).getNextStartedActivity();
        assertEquals(NavigatedListActivity.class.getName(), list.getComponent().getClassName());
        // catCode carries the extra's key, "TAG_NAME", and the tag itself travels under that key.
        assertEquals("TAG_NAME", list.getStringExtra("catCode"));
        assertEquals("Supreme Court", list.getStringExtra("TAG_NAME"));
        // After handing the tag on, the phone screen finishes itself.
        assertTrue(phone.isFinishing());

        // The tablet page hands the tag to the tablet home by broadcast instead.
        DetailedNewsActivityTab tablet = open(DetailedNewsActivityTab.class, 0, news);
        clickFirstTag(page(tablet, NewsDetailsFragmentTab.class, news).requireView().findViewById(R.id.rv_tags));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The tag broadcast is the last one sent, so it is read from the end of the recorded list.
        Intent tag = sent.get(sent.size() - 1);
        assertEquals("com.ixrotra.livelaw.activities.main.TAG_NAME", tag.getAction());
        assertEquals("Supreme Court", tag.getStringExtra("TAG_NAME"));
        assertTrue(tablet.isFinishing());
    }

    @Test
    public void buzzLoadMoreAppendsTheNextPage() throws Exception {
        // Article 1001 of the test server has 25 live updates.
        List<CategoryNews> stories = APIClient.getClient().create(API.class)
                .listNewsByCategory(null, "2", 0, 20, "true").execute().body().getNews();
        // The first story of category "2" on the backend is article 1001, the one with 25 live
        // updates.
        CategoryNews news = stories.get(0);
        assertEquals("1001", news.getNewsId());
        // The server's article has a different parent, so it is set to "7" to match the list key
        // open() uses.
        news.setParentId("7");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);
        LinearLayout buzz = page(activity, NewsDetailsFragment.class, news).requireView().findViewById(R.id.ll_buzz);
        // First page of live updates: 20 update rows plus one load-more row, 21 children.
        await(() -> buzz.getChildCount() == 21);
        // Index 20, right after the 20 rows, is the load-more row.
        View loadMore = buzz.getChildAt(20);
        assertNotNull(loadMore.findViewById(R.id.tv_load_more));

        loadMore.performClick();
        // The second request brings the remaining 5 updates: 20 + 5 = 25 rows, and the load-more
        // row is gone since nothing is left.
        await(() -> buzz.getChildCount() == 25);

        // The last row, index 24, holds update 1, so the appended page ends with the
        // lowest-numbered update.
        assertTrue(text(buzz.getChildAt(24), R.id.common_row_title).toString().contains("Live update 1 on"));
    }

    /** Lets the server's replies reach the main looper until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline from now.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails the calling test with "timed out" once the deadline passes and the condition
            // still fails.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping lets background network threads finish; idling then runs the replies they
            // posted to the main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bookmarkTogglesTheArticleForALoggedInReader() throws Exception {
        // 1003 is also an article id on the backend, so saving it there can succeed.
        CategoryNews news = article("1003", "Saved", "true", "Bail");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);
        ImageButton bookmark = activity.findViewById(R.id.news_bookmark);
        // The first click is made while logged out: a toast asks for login and the icon stays the
        // empty bookmark.
        bookmark.performClick();
        // The toast uses a custom view, so its message is read from that view's tv_message.
        assertEquals("Please login to manage saved articles!", text(ShadowToast.getLatestToast().getView(), R.id.tv_message));
        assertEquals(R.drawable.ic_bookmark_border_24dp, shadowOf(bookmark.getDrawable()).getCreatedFromResId());

        API api = APIClient.getClient().create(API.class);
        LoginResponse login = api.login("reader@example.com", "reader123").execute().body();
        // Both the stored session id and the logged-in flag are set, so the next click saves the
        // bookmark instead of asking for login.
        UserSession.saveSessionId(login.getSessionId());
        app.session.setLoggedIn(true);
        bookmark.performClick();
        // The icon and the session's bookmark ids change at once, while the server save finishes
        // later, hence the await.
        assertEquals(R.drawable.ic_bookmark_red_24dp, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        assertTrue(app.session.bookmarkedIds.contains("1003"));
        await(() -> savedOnServer(api).contains("1003"));

        // A second click removes the bookmark both locally and, after a while, on the server.
        bookmark.performClick();
        assertEquals(R.drawable.ic_bookmark_border_24dp, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
        await(() -> !savedOnServer(api).contains("1003"));
    }

    /**
     * Returns the ids on the first page (up to 20) of the session's saved articles. IOException is
     * rethrown as AssertionError so the method can be called from a BooleanSupplier, which cannot
     * throw checked exceptions.
     */
    List<String> savedOnServer(API api) {
        List<String> ids = new ArrayList<>();
        try {
            for (CategoryNews news : api.getBookmarkList(app.session.getSessionId(), 0, 20, "true").execute().body().getNews()) {
                ids.add(news.getNewsId());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return ids;
    }

    @Test
    public void readAloudPlaysTheArticleAndStopsWhenThePageChanges() {
        // Every media source reports a 60-second length, so the player can prepare and play
        // without fetching the URL.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The extra speech file path makes the page show its read-aloud player.
        CategoryNews news = article("401", "Spoken", "true", "Bail", ",news_speech_file_path:'http://127.0.0.1:1/audio/401.mp3'");
        // A second article gives the pager a page to move to later.
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news, article("402", "Next", "true", "Bail"));
        NewsDetailsFragment page = page(activity, NewsDetailsFragment.class, news);
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.layout_player).getVisibility());

        // The service is built directly and its binder is registered for the app's bindService
        // calls, so the page binds to this same instance.
        MediaPlayerForegroundService service = Robolectric.buildService(MediaPlayerForegroundService.class).create().get();
        ComponentName name = new ComponentName(app, MediaPlayerForegroundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        // Play starts the service with the audio URL under MEDIA_URL; Robolectric only records the
        // start, so the test delivers onStartCommand itself.
        page.requireView().findViewById(R.id.frm_img_play_pause).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("http://127.0.0.1:1/audio/401.mp3", started.getStringExtra("MEDIA_URL"));
        service.onStartCommand(started, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.serviceBound);
        assertTrue(service.player.isPlaying());

        // Moving to the next page without smooth scrolling; after the looper runs, the first page
        // must release the player, unbind and stop the service.
        activity.detailsPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(service.player);
        assertFalse(page.serviceBound);
        assertEquals(name, shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void readAloudLeftBeforeTheServiceConnectsIsStoppedOnBothPages() {
        // Same 60-second media length as in the test above.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        CategoryNews news = article("403", "Spoken", "true", "Bail", ",news_speech_file_path:'http://127.0.0.1:1/audio/403.mp3'");
        ComponentName name = new ComponentName(app, MediaPlayerForegroundService.class);
        MediaPlayerForegroundService service = Robolectric.buildService(MediaPlayerForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));

        // The same flow is run once on the phone screen and once on the tablet screen.
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(DetailedNewsActivity.class, DetailedNewsActivityTab.class)) {
            // The list is stored again each pass, since the screen reads list "7" when built.
            app.session.newsLists.put("7", new ArrayList<>(Arrays.asList(news)));
            ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(screen,
                    new Intent(app, screen).putExtra("newsPosition", 0).putExtra("parentId", "7")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Class<? extends Fragment> type = screen == DetailedNewsActivity.class ? NewsDetailsFragment.class : NewsDetailsFragmentTab.class;
            Fragment page = page(controller.get(), type, news);
            // Play then stop with no looper run between them, so the service connection has not
            // been delivered when stop is pressed.
            page.requireView().findViewById(R.id.frm_img_play_pause).performClick();
            page.requireView().findViewById(R.id.frm_img_stop).performClick();
            // Pause, stop and destroy the screen; the service must still be reported stopped.
            controller.pause().stop().destroy();

            // The screen's class name is the failure message, telling which screen failed.
            assertEquals(screen.getName(), name, shadowOf(app).getNextStoppedService().getComponent());
        }
    }

    @Test
    public void aLinkToAnArticleOpensItAndOtherLinksOpenOutside() {
        CategoryNews news = article("501", "Linked", "true", "Bail");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);
        WebView story = page(activity, NewsDetailsFragment.class, news).requireView().findViewById(R.id.news_story);
        // The page's own WebViewClient decides where tapped links go.
        WebViewClient client = shadowOf(story).getWebViewClient();

        String articleLink = "https://www.portal.example/top-stories/high-court-grants-bail-12345";
        // A link on the site's article path is handled in the app: true is returned and
        // NotificationNewsActivity starts with the link as its data.
        assertTrue(client.shouldOverrideUrlLoading(story, articleLink));
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationNewsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(articleLink, article.getDataString());

        // Any other host is handed to the system as an implicit ACTION_VIEW with no component.
        assertTrue(client.shouldOverrideUrlLoading(story, "https://example.org/report"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertNull(outside.getComponent());
        assertEquals("https://example.org/report", outside.getDataString());
    }

    @Test
    public void anArticleLinkWithAQueryOrAnAnchorOpensThatArticleOnBothPages() {
        CategoryNews news = article("502", "Linked", "true", "Bail");
        String articleLink = "https://www.portal.example/top-stories/high-court-grants-bail-12345";
        DetailedNewsActivity phone = open(DetailedNewsActivity.class, 0, news);
        WebView story = page(phone, NewsDetailsFragment.class, news).requireView().findViewById(R.id.news_story);
        DetailedNewsActivityTab tablet = open(DetailedNewsActivityTab.class, 0, news);
        WebView tabStory = page(tablet, NewsDetailsFragmentTab.class, news).requireView().findViewById(R.id.news_story);

        // One link has a query and the other an anchor followed by query-like text; both pages
        // must open the plain article link.
        for (String link : new String[] {articleLink + "?utm_source=app", articleLink + "#comments?page=2"}) {
            assertTrue(shadowOf(story).getWebViewClient().shouldOverrideUrlLoading(story, link));
            // The tried link is the failure message; the data must be the link without its query
            // or anchor.
            assertEquals(link, articleLink, shadowOf(phone).getNextStartedActivity().getDataString());
            assertTrue(shadowOf(tabStory).getWebViewClient().shouldOverrideUrlLoading(tabStory, link));
            assertEquals(link, articleLink, shadowOf(tablet).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void aShortVideoLinkAndAStoryWithoutTextShowOnBothPages() {
        // No story field and a short video link; the speech file path is set too.
        CategoryNews news = new Gson().fromJson("{newsId:'701',heading:'Watched',source:'Reporter',date_news:'2024-05-02 10:30:00',"
                + "is_open:'true',is_paid:'false',buzz_count:'0',tags:'Bail',parentId:'7',videoUrl:'https://youtu.be/ab12cd34ef5',"
                + "news_speech_file_path:'http://127.0.0.1:1/audio/701.mp3'}", CategoryNews.class);
        View phone = page(open(DetailedNewsActivity.class, 0, news), NewsDetailsFragment.class, news).requireView();
        View tablet = page(open(DetailedNewsActivityTab.class, 0, news), NewsDetailsFragmentTab.class, news).requireView();

        for (View page : new View[] {phone, tablet}) {
            String player = shadowOf((WebView) page.findViewById(R.id.playerView)).getLastLoadDataWithBaseURL().data;
            // The player HTML must embed the video id taken from the short link, followed by a
            // closing quote.
            assertTrue(player, player.contains("embed/ab12cd34ef5\""));
            // With a video shown, the read-aloud player stays hidden even though a speech file
            // path is set.
            assertEquals(View.GONE, page.findViewById(R.id.layout_player).getVisibility());
        }
    }

    @Test
    public void shareSendsTheArticleLink() {
        CategoryNews news = article("601", "Shared", "true", "Bail", ",url:'https://www.portal.example/top-stories/shared-601'");
        DetailedNewsActivity activity = open(DetailedNewsActivity.class, 0, news);

        activity.findViewById(R.id.news_share).performClick();

        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying the
        // article's url field.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.portal.example/top-stories/shared-601", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Text of the TextView with this id in the fragment's view.
     */
    static CharSequence text(Fragment page, int id) {
        return text(page.requireView(), id);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    /**
     * Creates and binds the holder for position 0 straight through the adapter rather than waiting
     * for layout, then clicks its item view.
     */
    static void clickFirstTag(RecyclerView tags) {
        RecyclerView.Adapter adapter = tags.getAdapter();
        assertNotNull(adapter);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(tags, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
    }
}
