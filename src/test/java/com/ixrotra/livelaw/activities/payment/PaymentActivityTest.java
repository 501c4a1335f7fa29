/*
 * Tests PaymentActivity, reusing the helpers of Accounts (open, logIn, waitFor, lastToast). A plan
 * is handed on as a sticky EventBus event before the payment screen opens, and the checkout result
 * comes from Checkout.testPaymentId and testSignature: with both left null the payment is unpaid.
 * After checkout, tests check the session's subscription, whether paid article 1002 shows its
 * story or the subscribe overlay, and the plans screen. tearDown clears those static fields and
 * the sticky events so one test's payment does not carry over.
 */
package com.ixrotra.livelaw.activities.payment;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.login.Accounts;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.activities.subscription.SubscriptionPlansActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.Plans;
import com.razorpay.Checkout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.network.SubscriptionManager;
import backend.BackendServer;
import prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Payment of a chosen plan through the checkout stand-in, and what it unlocks. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest extends Accounts {
    @After
    public void tearDown() {
        // Static fields outlive the test, so they are reset here.
        Checkout.testPaymentId = null;
        Checkout.testSignature = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The plan as the plans screen hands it on: a sticky event, then the payment screen. */
    private PaymentActivity pay(String planId) throws IOException {
        // Posts the plan whose id matches; if none matches, nothing is posted and the payment
        // screen opens without a plan.
        for (Plans plan : new SubscriptionManager().api.listPlans().execute().body().getPlans()) {
            if (plan.getId().equals(planId)) {
                EventBus.getDefault().postSticky(plan);
            }
        }
        // Passing null opens the screen without an intent.
        return open(PaymentActivity.class, null);
    }

    /** A paid article (1002 is for subscribers) from the backend, opened on the article screen. */
    private DetailedNewsActivity openPaidArticle() throws IOException {
        // Fetched with the current session id; the assertion below checks it really is a closed
        // article.
        CategoryNews news = new SubscriptionManager().api.getNewsById(app.session.getSessionId(), "1002", null, "true")
                .execute().body().getNews().get(0);
        assertEquals("false", news.getIsOpen());
        news.setParentId("7");   // as a list hands its articles on
        List<CategoryNews> list = new ArrayList<>();
        list.add(news);
        // Stored as list "7" with position 0, the same way a list screen hands articles to the
        // pager.
        app.session.newsLists.put("7", list);
        Intent intent = new Intent(app, DetailedNewsActivity.class).putExtra("newsPosition", 0).putExtra("parentId", "7");
        DetailedNewsActivity article = open(DetailedNewsActivity.class, intent);
        // Waits until the page exists and has chosen between showing the story and showing the
        // subscribe overlay.
        waitFor(() -> article.findViewById(R.id.news_story) != null
                && (article.findViewById(R.id.news_story).getVisibility() == View.VISIBLE
                || article.findViewById(R.id.ll_sub_overlay).getVisibility() == View.VISIBLE));
        return article;
    }

    @Test
    public void anUnpaidCheckoutLeavesTheUserUnsubscribedAndPaidArticlesLocked() throws IOException {
        logIn("reader@example.com", "reader123");
        PaymentActivity payment = pay("p1");
        // With no payment id set, checkout answers unpaid and the screen finishes.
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
        // Setting both values makes checkout answer paid.
        Checkout.testPaymentId = "pay_1";
        Checkout.testSignature = "sig_1";
        pay("p1");
        // The subscription is set once the backend's reply to the subscribe request arrives.
        waitFor(() -> app.session.isSubscribed());

        assertEquals("p1", app.session.getUserDetails().getSubscribedPlan().get(0).getPlanId());
        DetailedNewsActivity article = openPaidArticle();
        assertEquals(View.VISIBLE, article.findViewById(R.id.news_story).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.ll_sub_overlay).getVisibility());

        // The plans screen marks the plan now held.
        SubscriptionPlansActivity plans = open(SubscriptionPlansActivity.class, null);
        // Waits for all three plans and a bound subscribe button; the first one found belongs to
        // the plan held.
        waitFor(() -> plans.plansAdapter.getItemCount() == 3 && plans.findViewById(R.id.subscribe_btn) != null);
        TextView first = plans.findViewById(R.id.subscribe_btn);
        assertEquals("Subscribed", first.getText().toString());
        assertFalse(first.isEnabled());

        // The backend keeps it: the next login reports a subscriber.
        app.session.logout();
        // Logging in again reads the subscription back from the backend.
        logIn("reader@example.com", "reader123");
        assertTrue(app.session.isSubscribed());
    }

    @Test
    public void aFailedSubscribeIsKeptAndSentAgainAfterTheNextLogin() throws IOException {
        logIn("reader@example.com", "reader123");
        Checkout.testPaymentId = "pay_2";
        Checkout.testSignature = "sig_2";
        // The order is made and checkout answers paid; the subscribe request is dropped.
        BackendServer.shared().setUnreachable("subscribe");
        // Order creation and checkout still succeed; only the subscribe request fails.
        PaymentActivity payment = pay("p1");
        // The failure shows a dialog whose positive button offers a retry.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("RETRY", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Default true, so false here means a false value was stored for this key.
        assertFalse(PreferenceStore.getBoolean("SUBSCRIPTION_SUCCESS", true));
        // The kept failure details include this payment's order id, so it can be sent again later.
        assertTrue(app.appHelper.getString("", "SUB_FAILURE_DETAILS").contains(payment.orderId));
        assertFalse(app.session.isSubscribed());

        // Back online, a later session's first reply sends the kept payment again.
        BackendServer.shared().setUnreachable(null);
        // The same test account logs in again with the backend reachable.
        app.session.logout();
        logIn("reader@example.com", "reader123");
        // Opening the plans screen after login lets the kept payment be sent; the flag turning
        // true shows it went through.
        open(SubscriptionPlansActivity.class, null);
        waitFor(() -> PreferenceStore.getBoolean("SUBSCRIPTION_SUCCESS", false));
        assertTrue(app.session.isSubscribed());
        assertEquals("p1", app.session.getUserDetails().getSubscribedPlan().get(0).getPlanId());
    }
}
