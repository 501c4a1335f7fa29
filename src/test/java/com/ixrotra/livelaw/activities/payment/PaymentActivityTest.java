package com.ixrotra.livelaw.activities.payment;

import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.Plans;
import com.razorpay.Checkout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.SubscriptionManager;
import backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Payment of a chosen plan through the checkout stand-in, and what it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private ThisApplication app;

    @BeforeClass
    public static void startServer() {
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        BackendServer.reset();
        app = (ThisApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Checkout.testPaymentId = null;
        Checkout.testSignature = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The plan as the plans screen hands it on: a sticky event, then the payment screen. */
    private PaymentActivity pay(String planId) throws IOException {
        for (Plans plan : new SubscriptionManager().api.listPlans().execute().body().getPlans()) {
            if (plan.getId().equals(planId)) {
                EventBus.getDefault().postSticky(plan);
            }
        }
        return Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }

    /** A paid article (1002 is for subscribers) opened on the article screen; returns that screen. */
    private DetailedNewsActivity openPaidArticle() throws IOException {
        CategoryNews news = new SubscriptionManager().api.getNewsById(app.session.getSessionId(), "1002", null, "true")
                .execute().body().getNews().get(0);
        assertEquals("false", news.getIsOpen());
        List<CategoryNews> list = new ArrayList<>();
        list.add(news);
        app.session.newsLists.put("7", list);
        Intent intent = new Intent(app, DetailedNewsActivity.class).putExtra("newsPosition", 0).putExtra("parentId", "7");
        DetailedNewsActivity article = Robolectric.buildActivity(DetailedNewsActivity.class, intent).setup().get();
        waitFor(() -> article.findViewById(R.id.news_story) != null);
        return article;
    }

    @Test
    public void anUnpaidCheckoutLeavesTheUserUnsubscribedAndPaidArticlesLocked() throws IOException {
        logIn("reader@example.com", "reader123");
        PaymentActivity payment = pay("p1");
        waitFor(payment::isFinishing);

        assertEquals("Payment failed!", lastToast());
        assertFalse(app.session.isSubscribed());
        DetailedNewsActivity article = openPaidArticle();
        assertEquals(View.GONE, article.findViewById(R.id.news_story).getVisibility());
        assertEquals(View.VISIBLE, article.findViewById(R.id.ll_sub_overlay).getVisibility());
    }

    @Test
    public void aPaidCheckoutSubscribesTheUserAndThePaidStoryShows() throws IOException {
        logIn("reader@example.com", "reader123");
        Checkout.testPaymentId = "pay_1";
        Checkout.testSignature = "sig_1";
        pay("p1");
        waitFor(() -> app.session.isSubscribed());
        System.out.println("DEBUG " + app.appHelper.j("", "USER_DETAILS") + " / " + prefs.PreferenceStore.getBoolean("SUBSCRIPTION_SUCCESS", false));

        assertEquals("p1", app.session.getUserDetails().getSubscribedPlan().get(0).getPlanId());
        DetailedNewsActivity article = openPaidArticle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.news_story).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.ll_sub_overlay).getVisibility());

        // The backend keeps it: the next login reports a subscriber.
        app.session.logout();
        logIn("reader@example.com", "reader123");
        assertTrue(app.session.isSubscribed());
    }
}
