/*
 * Runs the payment for one plan from order to subscription. A sticky Plans event posted on
 * EventBus reaches onEvent while the activity is started. onEvent stores the plan and asks the
 * server for an order, whose LiveData result goes to CreateOrderObserver to open Checkout.
 * Checkout answers through onPaymentError, which shows a toast, logs analytics and finishes, or
 * through onPaymentSuccess, which plays the success animation and calls subscribe. subscribe
 * registers the payment with the server. It then updates the session, the retry preference and
 * analytics, or saves a retry backup and shows a retry dialog, and finally goes home via
 * onAnimationFinished.
 */
package com.ixrotra.livelaw.activities.payment;

import android.animation.Animator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.SubFailureBackup;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.CreateOrderResponse;
import com.ixrotra.livelaw.network.response.PaymentSubscribeResponse;
import com.webengage.sdk.android.UserProfile;
import com.webengage.sdk.android.WebEngage;

import app.network.PaymentSubscribeCallback;
import app.network.CreateOrderCallback;
import app.network.SubscriptionRepository;

import app.core.UserSession;
import app.core.DateUtils;
import app.core.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.coupon.SubscriptionBaseActivity;

import prefs.PreferenceStore;
import json.JsonProvider;
import viewmodel.NoInternetDialogListener;
import viewmodel.PaymentViewModel;

public class PaymentActivity extends SubscriptionBaseActivity implements PaymentResultWithDataListener {

    /**
     * Shown in onCreate and hidden by CreateOrderObserver once the order result arrives.
     */
    @BindView(R.id.progressBarPayment)
    ProgressBar progressBar;
    /**
     * The success animation. Its duration sets the delay before leaving in onAnimationFinished,
     * and RetryClickListener rewinds and replays it.
     */
    @BindView(R.id.lottie_payment)
    LottieAnimationView lottieSuccess;

    public PaymentViewModel viewModel;
    public ThisApplication app;
    /**
     * Holds an empty Plans until onEvent replaces it; every later amount, id and analytics value
     * is read from this field.
     */
    public Plans plan = new Plans();
    /**
     * orderId is filled by CreateOrderObserver and paymentId by onPaymentSuccess; both stay empty
     * until then.
     */
    public String paymentId = "", orderId = "";
    /**
     * Kept so RetryClickListener can resend the same signature and order id that Checkout
     * returned.
     */
    public PaymentData paymentData = new PaymentData();
    /**
     * Starts false and is set true only when the success animation's end callback fires;
     * onAnimationFinished reads it to choose immediate or delayed navigation.
     */
    public final AtomicBoolean animationEnded = new AtomicBoolean();
    public FirebaseAnalytics analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must follow setContentView because the bound views are looked up in the inflated layout;
        // the fields are null before this call.
        ButterKnife.bind(this);
        progressBar.setVisibility(View.VISIBLE);
        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        // Its repository supplies the API service used by both onEvent and subscribe.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here means the sticky Plans event is delivered each time the activity
        // starts, which is what starts the order request.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering stops EventBus deliveries while the activity is not visible.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        try {
            AppUtils.showToast(this, "Payment failed!");
            /*Analytics - Event- Payment Failure*/
            HashMap<String, Object> attribute = new HashMap<>();
            attribute.put("Subscription period", plan.getDuration() + " " + plan.getDurationUnit());    //{Number} {Days/Months/Years} eg.  “3 Months”
            // Price is the total rounded to whole units, for example "499.50" parses to 499.5 and
            // Math.round gives 500.
            attribute.put("Price", Math.round(Double.parseDouble(plan.getTotalAmount())));   //Price of the plan
            // perMonthCharge comes from SubscriptionBaseActivity and is given the base amount, not
            // the total.
            attribute.put("per month charge", perMonthCharge(plan.getBaseAmount(), plan.getDurationUnit(), plan.getDuration())); // Price per month
            attribute.put("currency", plan.getCurrency());
            attribute.put("Discounted Price", Math.round(Double.parseDouble(plan.getTotalAmount())));
            attribute.put("Savings percentage", 0);
            attribute.put("email", app.session.getUserDetails().getEmail());
            attribute.put("Amount payable", Math.round(Double.parseDouble(plan.getTotalAmount())));
            attribute.put("Coupon", plan.getCouponCode());
            attribute.put("mode", "razor pay");
            AppUtils.trackEvent("Payment failure", attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if building the analytics event threw, so a failed payment always closes the
        // screen.
        finish();
    }

    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        try {
            AppUtils.showToast(this, "Payment successfully done!");
            /*Set Animation View*/
            lottieSuccess.setVisibility(View.VISIBLE);
            lottieSuccess.playAnimation();
            // The listener is what flips animationEnded, which onAnimationFinished relies on after
            // the server replies.
            lottieSuccess.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationEnded.set(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnded.set(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved on the activity so a retry from the no-internet dialog can resend the same
        // payment.
        this.paymentId = paymentId;
        this.paymentData = paymentData;
        subscribe(paymentId, paymentData);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Plans plans) {
        // Replaces the placeholder plan so later callbacks use the selected plan's amounts and
        // ids.
        this.plan = plans;
        String sessionId = app.session.getSessionId();
        SubscriptionRepository repository = viewModel.repository;
        // A fresh LiveData per request; CreateOrderCallback posts the server result into it.
        MutableLiveData<CreateOrderResponse> liveData = new MutableLiveData<>();
        repository.apiService.createOrder(sessionId, plans.getId(),
                plans.getTotalAmount(), "INR", plans.getCouponCode())
                .enqueue(new CreateOrderCallback(repository, liveData));
        // Observed with the activity as lifecycle owner, so CreateOrderObserver only runs while
        // the activity is started.
        liveData.observe(this, new CreateOrderObserver(this, plans));
    }

    /**
     * Sends the completed payment to the server and handles the subscription result.
     **/
    public final void subscribe(String paymentId, PaymentData paymentData) {
        String sessionId = app.session.getSessionId();
        SubscriptionRepository repository = viewModel.repository;
        MutableLiveData<PaymentSubscribeResponse> liveData = new MutableLiveData<>();
        // Normalizes the amount through a double, so "499" is sent as "499.0" and "499.50" as
        // "499.5".
        String amount = String.valueOf(Double.parseDouble(plan.getTotalAmount()));
        repository.apiService.subscribe(sessionId, plan.getId(), amount, paymentId,
                paymentData.getSignature(), paymentData.getOrderId())
                .enqueue(new PaymentSubscribeCallback(repository, liveData));
        liveData.observe(PaymentActivity.this, new Observer<PaymentSubscribeResponse>() {
            @Override
            public void onChanged(PaymentSubscribeResponse response) {
                // A throwable result marks the subscription as not succeeded and keeps everything
                // needed to resend it.
                if (response.isThrowable()) {
                    PreferenceStore.putBoolean("SUBSCRIPTION_SUCCESS", false);
                    /* Keep the payment details so the subscription can be retried */
                    SubFailureBackup backup = new SubFailureBackup();
                    backup.setSessionId(app.session.getSessionId());
                    backup.setPlan(plan);
                    backup.setPaymentId(paymentId);
                    backup.setPaymentData(paymentData);
                    // The backup is stored as Gson JSON through UserSession, holding the session
                    // id, plan, payment id and payment data.
                    String json = JsonProvider.getInstance().getGson().toJson(backup);
                    UserSession.saveSubFailureDetails(json);
                    // The dialog lets the user retry subscribe; see RetryClickListener.
                    showNoInternetDialog(PaymentActivity.this);
                } else if (!response.isError() && response.getErrorCodeResponse() == null) {
                    // With a null status nothing further happens here, so the activity stays on
                    // screen.
                    if (response.getStatus() != null) {
                        if (response.getSubscriber().equalsIgnoreCase("true")) {
                            UserSession.setSubscribed(true);
                            AppUtils.logPurchase(analytics, plan.getTotalAmount(), plan.getId(), plan.getName());
                            /* Updating user subs plans */
                            UserDetails userDetails = app.session.getUserDetails();
                            // The server's subscription list replaces the stored user's subscribed
                            // plans, and the user is saved back as JSON.
                            ArrayList<LoginSubscriptions> subscriptionsArray = new ArrayList<>(response.getSubscriptions());
                            userDetails.setSubscribedPlan(subscriptionsArray);
                            String jsonStr = JsonProvider.getInstance().getGson().toJson(userDetails);
                            app.session.saveUserDetails(jsonStr);
                            /*Retry Policy */
                            PreferenceStore.putBoolean("SUBSCRIPTION_SUCCESS", true);
                            UserSession.saveSubFailureDetails(null);
                            /* Analytics - Event- Subscription Success */
                            HashMap<String, Object> attribute = new HashMap<>();
                            attribute.put("Subscription period", plan.getDuration() + " " + plan.getDurationUnit());    //{Number} {Days/Months/Years} eg.  “3 Months”
                            attribute.put("Price", Math.round(Double.parseDouble(plan.getTotalAmount())));   //Price of the plan
                            attribute.put("per month charge", perMonthCharge(plan.getBaseAmount(), plan.getDurationUnit(), plan.getDuration())); // Price per month
                            attribute.put("currency", plan.getCurrency());
                            attribute.put("Discounted Price", Math.round(Double.parseDouble(plan.getTotalAmount())));
                            attribute.put("Savings percentage", 0);
                            attribute.put("email", app.session.getUserDetails().getEmail());
                            attribute.put("Amount payable", Math.round(Double.parseDouble(plan.getTotalAmount())));
                            attribute.put("Coupon", plan.getCouponCode());
                            attribute.put("mode", "razor pay");
                            AppUtils.trackEvent("Subscription success", attribute);
                            // Push registration after successfull payment
                            if (!ThisApplication.pushRegistered)
                                ThisApplication.getInstance().initPushServices();
                            // Analytics: Reporting successfully registered user status to webengage
                            if (AppUtils.webEngageUser == null)
                                AppUtils.webEngageUser = WebEngage.get().user();
                            // The profile is read back from the session, which now holds the
                            // details saved above.
                            UserDetails details = ThisApplication.getInstance().session.getUserDetails();
                            AppUtils.webEngageUser.setUserProfile(new
                                    UserProfile.Builder()
                                    .setFirstName(details.getName())
                                    .setEmail(details.getEmail())
                                    .setPhoneNumber(details.getPhoneNo())
                                    .build());
                            AppUtils.webEngageUser.setAttribute("Registered user?", true);
                            AppUtils.webEngageUser.setAttribute("Subscribed user?", ThisApplication.getInstance().session.isSubscribed());
                            // Each check guards the get(0) calls below against a missing user, a
                            // null list or an empty list.
                            if (ThisApplication.getInstance().session.isSubscribed() &&
                                    ThisApplication.getInstance().session.getUserDetails() != null &&
                                    ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan() != null &&
                                    !ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().isEmpty()) {
                                AppUtils.webEngageUser.setAttribute("Subscription period",
                                        ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().get(0).getPlanName());
                                AppUtils.webEngageUser.setAttribute("Subscription End Date",
                                        DateUtils.parseDate(ThisApplication.getInstance().session.getUserDetails().getSubscribedPlan().get(0).getDateExpiry()));
                            }
                            //End Analytics
                        } else
                            UserSession.setSubscribed(false);
                        onAnimationFinished(PaymentActivity.this);
                    }
                } else {
                    //for other than responses other than success
                    if (String.valueOf(response.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                        // The session is refreshed by the base class, then the same payment is
                        // sent again.
                        handleSessionExpired(response);
                        subscribe(paymentId, paymentData);
                    } else {
                        try {
                            AppUtils.showToast(PaymentActivity.this, response.getErrorMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both error branches mark success and clear the backup, so a server-rejected
                    // payment is not kept for retry.
                    PreferenceStore.putBoolean("SUBSCRIPTION_SUCCESS", true);
                    UserSession.saveSubFailureDetails(null);
                    // Leaves the screen after an error too, once the animation allows.
                    onAnimationFinished(PaymentActivity.this);
                }
            }
        });

    }

    /**
     * If the animation has ended, it goes home at once. Otherwise it waits the animation's full
     * duration, not the time remaining. For example, a 2000 ms animation sends the user home 2000
     * ms after this call, however far it has already played.
     */
    public static void onAnimationFinished(PaymentActivity activity) {
        if (activity.animationEnded.get()) {
            AppUtils.openHomeScreen(activity);
        } else {
            // Leave once the success animation has had time to play
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> AppUtils.openHomeScreen(activity),
                    activity.lottieSuccess.getDuration()
            );
        }
    }

    /**
     * The cancel listener and the RETRY handler receive this activity. Touches outside are
     * ignored, so only RETRY or a cancel such as the back key closes the dialog.
     */
    public final void showNoInternetDialog(PaymentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.no_internet, null);
        // manageNoNetView is inherited from SubscriptionBaseActivity and prepares the inflated
        // layout before it is attached.
        manageNoNetView(view);
        builder.setView(view);
        builder.setOnCancelListener(new NoInternetDialogListener(this));
        builder.setPositiveButton("RETRY", new RetryClickListener(this));
        Dialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }
}
