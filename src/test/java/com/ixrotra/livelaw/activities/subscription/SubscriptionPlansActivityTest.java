/*
 * Covers the plans screen against the backend behind `Accounts`. `openPlans` waits until plans,
 * FAQ, testimonials and reasons have loaded and the third plan row is laid out. The tests then
 * choose plans in three ways: as a guest, through login and on to payment; as a member with a
 * coupon, through the coupon dialog; and on the tablet, by selecting first and then subscribing.
 * The chosen plan travels as a sticky `Plans` event on the default `EventBus`, which `tearDown`
 * clears after each test.
 */
package com.ixrotra.livelaw.activities.subscription;

import static com.ixrotra.livelaw.activities.login.Accounts.open;
import static com.ixrotra.livelaw.activities.login.Accounts.lastToast;
import static com.ixrotra.livelaw.activities.login.Accounts.logIn;
import static com.ixrotra.livelaw.activities.login.Accounts.submitLogin;
import static com.ixrotra.livelaw.activities.login.Accounts.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.login.Accounts;
import com.ixrotra.livelaw.activities.login.LoginUpdatedActivity;
import com.ixrotra.livelaw.activities.payment.PaymentActivity;
import com.ixrotra.livelaw.network.models.Plans;

import app.core.AppUtils;
import app.network.SubscriptionManager;
import prefs.PreferenceStore;
import util.MapUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The plans screen: plans and content from the backend, choosing a plan, the coupon dialog. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlansActivityTest extends Accounts {
    /**
     * The default `EventBus` is shared by the whole process. Without removing sticky events, one
     * test's chosen plan could be read by the next.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Waits for 3 plans, 3 FAQ entries, 2 testimonials and 3 subscription reasons. It then waits
     * for the plan at position 2 to have a view holder, so `row` can be used on any plan.
     */
    private SubscriptionPlansActivity openPlans() {
        SubscriptionPlansActivity plans = open(SubscriptionPlansActivity.class, null);
        waitFor(() -> plans.plansList.size() == 3 && plans.faqQuestions.size() == 3
                && plans.testimonialNames.size() == 2 && plans.subscriptionList.size() == 3);
        waitFor(() -> plans.rvPlansList.findViewHolderForAdapterPosition(2) != null);
        return plans;
    }

    /**
     * A view holder exists only once the list has laid out that position. Before then this throws,
     * which is why callers wait for the holder first.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void plansAndContentLoad() {
        SubscriptionPlansActivity plans = openPlans();
        String rupee = AppUtils.getCurrencySymbol("INR");

        assertEquals(View.VISIBLE, plans.allPlansView.getVisibility());
        assertEquals(View.GONE, plans.progressBar.getVisibility());
        assertEquals("Annual", text(row(plans.rvPlansList, 1), R.id.tv_plan_name));
        assertEquals("(" + rupee + "166 per month)", text(row(plans.rvPlansList, 1), R.id.spent_per_month));
        assertEquals("(" + rupee + "145 per month)", text(row(plans.rvPlansList, 2), R.id.spent_per_month));
        waitFor(() -> plans.rvPlansGroupList.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Team Annual (5 users)", text(row(plans.rvPlansGroupList, 0), R.id.tv_plan_name));
        assertEquals("What does a subscription include?", text(row(plans.rvFaqList, 0), R.id.tv_question));
        assertEquals("Meera Iyer", text(row(plans.rvTestimonials, 0), R.id.tv_username));
        assertEquals("Live updates", text(row(plans.rvSubList, 1), R.id.tv_why_sub));
    }

    @Test
    public void aGuestChoosingAPlanLogsInFirstAndGoesOnToPayment() {
        SubscriptionPlansActivity plans = openPlans();
        row(plans.rvPlansList, 1).findViewById(R.id.subscribe_btn).performClick();

        // A guest tapping subscribe is sent to login first, not to payment.
        Intent toLogin = shadowOf(plans).getNextStartedActivity();
        assertEquals(LoginUpdatedActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginUpdatedActivity login = open(LoginUpdatedActivity.class, toLogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.subscriptionCard).getVisibility());
        // The login screen shows the chosen annual plan on its subscription card.
        assertEquals("12 Months", text(login.findViewById(R.id.subscriptionCard), R.id.tv_plan_duration));

        submitLogin(login, "reader@example.com", "reader123");
        // After the login succeeds an `AlertDialog` is shown. Pressing its positive button
        // continues the purchase.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button press, so the started activity and sticky event exist
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PaymentActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // "p12" is the id of the plan tapped at row 1, carried over from before the login.
        assertEquals("p12", EventBus.getDefault().getStickyEvent(Plans.class).getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aBadCouponIsRefusedAndAGoodOneLowersThePriceCarriedToPayment() {
        logIn("reader@example.com", "reader123");
        // What the app's start does: the config allows coupons.
        MapUtils.enqueue(new MutableLiveData<>(), new SubscriptionManager().api.getConfig());
        waitFor(() -> PreferenceStore.getBoolean("SHOW_COUPON_CODE", false));

        SubscriptionPlansActivity plans = openPlans();
        row(plans.rvPlansList, 1).findViewById(R.id.subscribe_btn).performClick();
        // With a logged-in user and coupons allowed, subscribing opens the coupon dialog instead
        // of another screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView price = dialog.findViewById(R.id.tv_coupon_price);
        TextView message = dialog.findViewById(R.id.tv_coupon_message);
        String rupee = AppUtils.getCurrencySymbol("INR");
        assertEquals("Annual: " + rupee + "2358.82", price.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_coupon_code)).setText("NOPE");
        dialog.findViewById(R.id.btn_apply_coupon).performClick();
        // The coupon check answers asynchronously, so the test waits for any message before
        // reading it.
        waitFor(() -> message.getText().length() > 0);
        assertEquals("Invalid coupon code", message.getText().toString());
        // A refused code leaves the shown price unchanged.
        assertEquals("Annual: " + rupee + "2358.82", price.getText().toString());

        ((EditText) dialog.findViewById(R.id.et_coupon_code)).setText("LAW20");
        dialog.findViewById(R.id.btn_apply_coupon).performClick();
        // 1887.06 is 80% of 2358.82 (1887.056), rounded to cents.
        waitFor(() -> price.getText().toString().endsWith("1887.06"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent toPayment = shadowOf(plans).getNextStartedActivity();
        Plans chosen = EventBus.getDefault().getStickyEvent(Plans.class);
        // The sticky plan carries the discounted total and the coupon code into payment.
        assertEquals("1887.06", chosen.getTotalAmount());
        assertEquals("LAW20", chosen.getCouponCode());
        // The backend takes the order only at the discounted price with that coupon.
        PaymentActivity payment = open(PaymentActivity.class, toPayment);
        // A non-empty `orderId` shows that the backend accepted the order at this price with this
        // coupon.
        waitFor(() -> !payment.orderId.isEmpty());
        // The plans screen stays open behind payment. On the guest path, by contrast, the login
        // screen finishes.
        assertFalse(plans.isFinishing());
    }

    @Test
    public void onTheTabletAPlanIsPickedFirstThenSubscribed() {
        SubscriptionPlansActivityTab tab = open(SubscriptionPlansActivityTab.class, null);
        waitFor(() -> tab.plansList.size() == 3 && tab.rvPlansList.findViewHolderForAdapterPosition(2) != null);
        // On the tablet a single subscribe button below the list replaces the buttons inside each
        // row.
        assertEquals(View.VISIBLE, tab.btn_subscribe.getVisibility());

        tab.btn_subscribe.performClick();
        assertEquals("Please select a plan to subscribe", lastToast());
        // Without a selected plan only the toast is shown and no screen is started.
        assertNull(shadowOf(tab).getNextStartedActivity());

        View annual = row(tab.rvPlansList, 1);
        annual.performClick();
        // Tapping a row selects it, which shows its check mark; the subscribe button then uses
        // that plan.
        assertEquals(View.VISIBLE, annual.findViewById(R.id.img_check).getVisibility());
        tab.btn_subscribe.performClick();
        // A guest is still sent to login first, with the annual plan "p12" posted as the sticky
        // event.
        assertEquals(LoginUpdatedActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        assertEquals("p12", EventBus.getDefault().getStickyEvent(Plans.class).getId());
    }
}
