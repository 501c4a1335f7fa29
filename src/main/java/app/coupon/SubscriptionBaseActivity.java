/*
 * Base activity with the UI steps the app's screens share: filling the no-network view, a banner
 * dialog, a renew prompt, logout on an expired session and a plan coupon dialog. The coupon dialog
 * works on a copy of the plan and checks codes through SubscriptionRepository and a LiveData
 * observed on this activity. On PROCEED it posts that copy as a sticky EventBus event before
 * starting PaymentActivity.
 */
package app.coupon;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.response.ErrorCheckResponse;
import com.ixrotra.livelaw.network.response.ValidateCouponResponse;

import org.greenrobot.eventbus.EventBus;

import app.core.AppUtils;
import app.network.SubscriptionRepository;
import app.network.ValidateCouponCallback;
import json.JsonProvider;
import prefs.PreferenceStore;

/**
 * Base of the app's screens: the no-network view, the popup banner, the subscription-expired
 * dialog, an expired session, and the hand-over of a chosen plan to payment.
 */
public class SubscriptionBaseActivity extends AppCompatActivity {

    /** Fills a no_internet view for an offline device or a slow network. */
    public void manageNoNetView(View view) {
        TextView line1 = view.findViewById(R.id.no_net_line1);
        TextView line2 = view.findViewById(R.id.no_net_line2);
        View image = view.findViewById(R.id.no_net_img);
        // When a connection exists but the request still failed, it is treated as a slow network
        // and the image is hidden.
        if (!AppUtils.isNetworkAvailable(this)) {
            line1.setText("No internet connection detected, ");
            line2.setText("please check your connection settings!");
            image.setVisibility(View.VISIBLE);
        } else {
            line1.setText("Your network is slow, ");
            line2.setText("please try again!");
            image.setVisibility(View.GONE);
        }
    }

    /** Shows the banner image in a dialog; a touch opens url. */
    public void showPopupBanner(String imgUrl, String url, SubscriptionBaseActivity activity, String title) {
        // The banner is wrapped in a margin-free page whose image fills the width. It is passed
        // with an empty one-slot dialog array to AdDialogRunnable, whose run is called directly on
        // this thread.
        String html = "<html><body style=\"margin:0;padding:0\"><img src=\"" + imgUrl
                + "\" style=\"width:100%\"/></body></html>";
        new AdDialogRunnable(this, activity, new AlertDialog[1], html, title, url).run();
    }

    public void showSubscriptionExpiredDialog() {
        // No dialog is built once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle("Subscription expired")
                .setMessage("Your subscription has expired. Renew it to keep reading premium articles.")
                .setPositiveButton("RENEW", (dialog, which) -> AppUtils.openSubscriptionScreen(this))
                .setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The server refused the session (HTTP 401): the user is logged out, so that the request the
     * caller repeats goes out as a guest's.
     */
    public void handleSessionExpired(ErrorCheckResponse response) {
        // The response is not read. logout removes the stored session id, user id, details and
        // subscription flag and sets loggedIn to false before the toast.
        ThisApplication app = ThisApplication.getInstance();
        app.session.logout();
        AppUtils.updateUserLogin(false);
        AppUtils.showToast(this, "Your session has expired, please login again");
    }

    /**
     * Shows the plan and its price. Where coupons are offered (SHOW_COUPON_CODE) a code is checked
     * with the backend and, when valid, lowers the price. PROCEED hands the plan on to payment.
     */
    public void showCouponDialog(Plans plans, boolean finishAfter) {
        // The Gson round trip gives a separate Plans object, so an applied coupon and price change
        // this dialog's plan only, not the caller's.
        Gson gson = JsonProvider.getInstance().getGson();
        Plans plan = gson.fromJson(gson.toJson(plans), Plans.class);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon, null);
        TextView price = view.findViewById(R.id.tv_coupon_price);
        TextView message = view.findViewById(R.id.tv_coupon_message);
        EditText code = view.findViewById(R.id.et_coupon_code);
        price.setText(plan.getName() + ": " + AppUtils.getCurrencySymbol(plan.getCurrency()) + plan.getTotalAmount());
        // The coupon row stays hidden unless the SHOW_COUPON_CODE preference is true; it defaults
        // to false.
        if (!PreferenceStore.getBoolean("SHOW_COUPON_CODE", false)) {
            view.findViewById(R.id.ll_coupon).setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_apply_coupon).setOnClickListener(v -> {
            String coupon = code.getText().toString().trim();
            // Each tap on Apply creates its own repository and LiveData and registers another
            // observer on this activity; the callback delivers the answer into result.
            SubscriptionRepository repository = new SubscriptionRepository();
            MutableLiveData<ValidateCouponResponse> result = new MutableLiveData<>();
            // Sends the stored session id, the plan id and the trimmed code, even when the code is
            // empty.
            repository.api.validateCoupon(ThisApplication.getInstance().session.getSessionId(), plan.getId(), coupon)
                    .enqueue(new ValidateCouponCallback(repository, result));
            result.observe(this, response -> {
                // A code is refused when the error flag is set, an error code response is present
                // or no total amount came back. The message falls back to "Invalid coupon code".
                if (response.isError() || response.getErrorCodeResponse() != null || response.getTotalAmount() == null) {
                    message.setText(response.getErrorMessage() != null ? response.getErrorMessage() : "Invalid coupon code");
                } else {
                    // Only an accepted code changes the copy's coupon and total, and the price
                    // line is rewritten in the same form as at first.
                    plan.setCouponCode(coupon);
                    plan.setTotalAmount(response.getTotalAmount());
                    price.setText(plan.getName() + ": " + AppUtils.getCurrencySymbol(plan.getCurrency()) + plan.getTotalAmount());
                    message.setText("Coupon applied");
                }
            });
        });
        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton("PROCEED", (dialog, which) -> {
                    // The sticky post keeps the plan for PaymentActivity, which is started next,
                    // to pick up after it registers. The plan posted includes any coupon applied.
                    EventBus.getDefault().postSticky(plan);
                    // The payment screen is started by class name.
                    startActivity(new Intent().setClassName(this, "com.ixrotra.livelaw.activities.payment.PaymentActivity"));
                    // finishAfter lets the caller close this screen once payment has been started.
                    if (finishAfter) {
                        finish();
                    }
                })
                .setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Passes all three values unchanged to AppUtils.computePlanUnits and returns its result.
     */
    public static int perMonthCharge(Double baseAmount, String durationUnit, String duration) {
        return AppUtils.computePlanUnits(baseAmount, durationUnit, duration);
    }
}
