/*
 * Handles the create-order result for a plan. It first hides the activity's progress bar. If the
 * response carries an order id, it stores that id on the activity and opens Razorpay Checkout with
 * the plan's name, amount, the user's phone and email, a theme and some notes. Checkout then
 * reports back through the activity's PaymentResultWithDataListener callbacks. If the response is
 * null or has no order id, it shows a toast and finishes the activity.
 */
package com.ixrotra.livelaw.activities.payment;

import android.view.View;

import androidx.lifecycle.Observer;

import com.razorpay.Checkout;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.response.CreateOrderResponse;

import app.core.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class CreateOrderObserver implements Observer<CreateOrderResponse> {
    /**
     * The owning activity, whose progressBar, orderId and app session this observer reads and
     * writes directly.
     */
    public final PaymentActivity activity;
    /**
     * The plan captured when the order was requested, used for the checkout description and
     * amount.
     */
    public final Plans plans;

    public CreateOrderObserver(PaymentActivity activity, Plans plans) {
        this.activity = activity;
        this.plans = plans;
    }

    @Override
    public void onChanged(CreateOrderResponse orderResponse) {
        // Runs before any branch, so the spinner is cleared whether checkout opens or the activity
        // closes.
        activity.progressBar.setVisibility(View.GONE);
        if (orderResponse != null) {
            if (orderResponse.getOrderId() != null) {
                // The server-issued id is kept on the activity and sent as order_id below, so the
                // payment is tied to this order.
                activity.orderId = orderResponse.getOrderId();
                Plans plan = plans;
                final Checkout co = new Checkout();
                co.setImage(R.drawable.law_icon);
                try {
                    JSONObject options = new JSONObject();
                    options.put("order_id", activity.orderId);
                    options.put("name", "Plan Selected");
                    options.put("description", plan.getName());
                    options.put("currency", "INR");
                    // Checkout takes the amount in the smallest currency unit, so "499.50" becomes
                    // 49950 paise.
                    options.put("amount", Math.round(Double.parseDouble(plan.getTotalAmount()) * 100));
                    JSONObject preFill = new JSONObject();
                    preFill.put("contact", activity.app.session.getUserDetails().getPhoneNo());
                    preFill.put("email", activity.app.session.getUserDetails().getEmail());
                    options.put("prefill", preFill);
                    JSONObject theme = new JSONObject();
                    theme.put("color", "#F70027");
                    options.put("theme", theme);
                    JSONObject notes = new JSONObject();
                    notes.put("platform", "Android");
                    notes.put("version", "5.5.31");
                    options.put("notes", notes);
                    // When the activity stops and starts again, for example around the checkout
                    // screen, onStart re-registers with EventBus. That would redeliver a sticky
                    // Plans event to onEvent and create another order, so sticky events are
                    // cleared before checkout opens.
                    EventBus.getDefault().removeAllStickyEvents();
                    co.open(activity, options);
                } catch (Exception e) {
                    // A JSON error or a total amount that is not a number lands here. It is only
                    // logged: checkout does not open and the activity stays up with the progress
                    // bar hidden.
                    e.printStackTrace();
                }
            } else {
                try {
                    AppUtils.showToast(activity, "Something went wrong.");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A response without an order id cannot be paid, so the screen is closed after the
                // toast.
                activity.finish();
            }
        } else {
            try {
                AppUtils.showToast(activity, "Something went wrong.");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null response is handled the same way as a missing order id.
            activity.finish();
        }
    }
}
