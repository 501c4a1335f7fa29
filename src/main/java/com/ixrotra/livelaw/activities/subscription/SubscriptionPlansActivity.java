/*
 * Shows the subscription screen: a plan list, a group plan list, why-subscribe points, FAQs and
 * testimonials, each in its own RecyclerView. The data for each list is held in lists owned by
 * this activity. onCreate creates those lists, starts the plan request and three content loads
 * whose observers are given this activity, then builds the adapters over those same list objects.
 * Anything that refills a list in place must therefore notify the matching adapter. Picking a plan
 * sends a logged-in user to the coupon dialog, or caches the plan and opens login otherwise, and
 * logs an analytics event either way. onResume reloads the user's subscribed plans, which both
 * plan adapters share.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewmodel.SubscriptionViewModel;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import app.network.SubscriptionPlansCallback;
import adapter.FaqAdapter;
import app.newslist.adapter.PlansAdapter;
import app.newslist.adapter.TestimonialAdapter;
import app.newslist.adapter.WhyAdapter;
import app.network.SubscriptionRepository;
import cache.CacheManager;
import listener.PlanSelectionListener;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscriptionPlansActivity extends SubscriptionBaseActivity
{
    @BindView(R.id.toolbar_sub_plans)
    Toolbar toolbar;

    @BindView(R.id.plans_list)
    RecyclerView rvPlansList;

    @BindView(R.id.plans_group_list)
    RecyclerView rvPlansGroupList;

    @BindView(R.id.why_sub_list)
    RecyclerView rvSubList;

    @BindView(R.id.progressBarSubs)
    ProgressBar progressBar;

    @BindView(R.id.no_internet_sub)
    View noInternetView;

    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;

    @BindView(R.id.faq_list)
    RecyclerView rvFaqList;

    @BindView(R.id.testmonials_list)
    RecyclerView rvTestimonials;

    @BindView(R.id.nestedScrollView)
    NestedScrollView allPlansView;

    @BindView(R.id.txt_choose)
    TextView tv_text;

    public SubscriptionViewModel viewModel;
    public PlansAdapter plansAdapter;
    public PlansAdapter plansGroupAdapter;
    /**
     * Passed by reference to plansAdapter; the selection listener reads entries from it by
     * position and casts each one to Plans.
     */
    public ArrayList plansList;
    public ArrayList plansGroupList;
    public ArrayList subscriptionList;
    public ArrayList faqQuestions;
    public ArrayList faqAnswers;
    public ArrayList testimonialNames;
    public ArrayList testimonialTitles;
    public ArrayList testimonialAuthors;
    public ArrayList testimonialImages;
    public LinearLayoutManager plansLayoutManager;
    public LinearLayoutManager subscriptionLayoutManager;
    public WhyAdapter subscriptionAdapter;
    public FaqAdapter faqAdapter;
    public TestimonialAdapter testimonialAdapter;
    public LinearLayoutManager testimonialLayoutManager;
    public LinearLayoutManager faqLayoutManager;
    public ThisApplication app;
    /**
     * Shared by both plan adapters and refilled in place by loadSubscribedPlans, so the lists must
     * not be reassigned after the adapters are built.
     */
    public ArrayList subscribedPlanIds;
    public ArrayList subscribedPlans;
    public static final int defaultPosition = 0;

    /**
     * The toolbar's up arrow behaves like the back key: onBackPressed runs first, then the
     * superclass handles up navigation.
     */
    @Override
    public final boolean onSupportNavigateUp()
    {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the lists handed to both plan adapters with the session user's subscribed plans and
     * their plan ids. Leaves both lists empty when there is no user or the user has no subscribed
     * plan list.
     */
    public final void loadSubscribedPlans()
    {
        // Cleared in place rather than replaced, so the adapters keep seeing the same list objects
        // and repeated calls never duplicate entries.
        subscribedPlans.clear();
        subscribedPlanIds.clear();
        UserDetails userDetails = app.session.getUserDetails();
        if(userDetails!=null && userDetails.getSubscribedPlan()!=null)
        {
            subscribedPlans.addAll(userDetails.getSubscribedPlan());

            // One id is added per subscribed entry, in the same order as subscribedPlans, so index
            // i in both lists refers to the same subscription.
            for(LoginSubscriptions item : userDetails.getSubscribedPlan())
            {
                subscribedPlanIds.add(item.getPlanId());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_plans);
        // Binding must follow setContentView so the annotated fields are found in the inflated
        // layout; every view used below depends on it.
        ButterKnife.bind(this);
        // All lists are created before the adapters further down, because each adapter is handed
        // these exact references.
        plansList = new ArrayList();
        plansGroupList = new ArrayList();
        subscriptionList = new ArrayList();
        faqQuestions = new ArrayList();
        faqAnswers = new ArrayList();
        testimonialNames = new ArrayList();
        testimonialTitles = new ArrayList();
        testimonialAuthors = new ArrayList();
        testimonialImages = new ArrayList();
        subscribedPlanIds = new ArrayList();
        subscribedPlans = new ArrayList();
        app = ThisApplication.getInstance();

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed just above; the up indicator is
        // replaced with the app's back arrow drawable.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        // The screen starts in its loading state with the scroll view of content hidden.
        progressBar.setVisibility(View.VISIBLE);
        allPlansView.setVisibility(View.GONE);

        // Gradient text is applied only in day mode; in night mode the heading keeps its plain
        // paint.
        if(!ThisApplication.getInstance().nightMode)
        {
            // The gradient runs from the origin to the measured text width and the text size, so
            // it crosses the first line diagonally. With positions null, the four colors sit
            // evenly at 0, 1/3, 2/3 and 1. Because the last three are equal, the blend happens
            // only in the first third, and CLAMP repeats the edge colors beyond the span.
            float width = tv_text.getPaint().measureText(tv_text.getText().toString());
            Shader textShader = new LinearGradient(
                    0, 0,
                    width, tv_text.getTextSize(),
                    new int[]{
                            Color.parseColor("#E22033"),
                            Color.parseColor("#090A0B"),
                            Color.parseColor("#090A0B"),
                            Color.parseColor("#090A0B"),
                    }, null, Shader.TileMode.CLAMP
            );
            tv_text.getPaint().setShader(textShader);
        }

        // Retry repeats the plan and content loads only when a network is available; otherwise the
        // tap does nothing. viewModel is read at tap time, after onCreate has assigned it further
        // down, which is why the listener can be set first. Each tap attaches new observers tied
        // to this activity's lifecycle.
        noInternetView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(AppUtils.isNetworkAvailable(SubscriptionPlansActivity.this))
                {
                    SubscriptionRepository repository = viewModel.repository;
                    MutableLiveData plansData = new MutableLiveData<>();
                    // A new LiveData is made per request; the callback is given the repository and
                    // this LiveData, and PlansListObserver watches the same instance.
                    repository.api.listPlans().enqueue(new SubscriptionPlansCallback(repository, plansData));
                    plansData.observe(SubscriptionPlansActivity.this, new PlansListObserver(SubscriptionPlansActivity.this)); // list of subscription plans

                    viewModel.repository.loadContent("faq").observe(SubscriptionPlansActivity.this, new ContentFaqObserver(SubscriptionPlansActivity.this)); //frequently asked questions

                    viewModel.repository.loadContent("testimonial").observe(SubscriptionPlansActivity.this, new ContentDetailsObserver(SubscriptionPlansActivity.this)); //testimonials

                    viewModel.repository.loadContent("whysubscribe").observe(SubscriptionPlansActivity.this, new ContentHeadingObserver(SubscriptionPlansActivity.this)); // why subscription
                }
            }
        });

        // ViewModelProvider scoped to this activity returns the same view model instance after a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        // The keys "faq", "testimonial" and "whysubscribe" select which content is loaded, and
        // each result gets its own observer type.
        viewModel.repository.loadContent("faq").observe(this, new ContentFaqObserver(this)); //frequently asked questions

        viewModel.repository.loadContent("testimonial").observe(this, new ContentDetailsObserver(this)); //testimonials

        viewModel.repository.loadContent("whysubscribe").observe(this, new ContentHeadingObserver(this)); // why subscription

        SubscriptionRepository repository = viewModel.repository;
        MutableLiveData plansData = new MutableLiveData<>();
        repository.api.listPlans().enqueue(new SubscriptionPlansCallback(repository, plansData));
        plansData.observe(this, new PlansListObserver(this)); // list of subscription plans

        // A logged-in user gets the coupon dialog for the tapped plan, and the adapter's
        // isSubscribing flag is then set to false. A logged-out user has the plan put in the cache
        // before the login screen opens.
        plansAdapter = new PlansAdapter(this, plansList, subscribedPlans, subscribedPlanIds, new PlanSelectionListener()
        {
            @Override
            public void onPlanSelected(int position)
            {
                // Handle plan selection
                if(app.session.isLoggedIn())
                {
                    showCouponDialog((Plans) plansList.get(position), false);
                    plansAdapter.isSubscribing = false;
                }
                else
                {
                    CacheManager.getInstance().put(plansList.get(position));
                    AppUtils.openLoginScreen(SubscriptionPlansActivity.this);
                }

                // The event is sent on both paths. Price and Discounted Price are the same rounded
                // total; for example, a total of "499.5" becomes 500. Savings percentage is fixed
                // at 0. A total that is not numeric makes parseDouble throw before trackEvent
                // runs. email is empty when logged out, so user details are only read for a
                // logged-in session.
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Subscription period", ((Plans) plansList.get(position)).getDuration() + " " + ((Plans) plansList.get(position)).getDurationUnit());
                properties.put("Price", Math.round(Double.parseDouble(((Plans) plansList.get(position)).getTotalAmount())));
                // The per-month figure is computed by the base activity from the base amount,
                // duration unit and duration, not from the total.
                properties.put("per month charge", SubscriptionBaseActivity.perMonthCharge(((Plans) plansList.get(position)).getBaseAmount(),((Plans) plansList.get(position)).getDurationUnit(),((Plans) plansList.get(position)).getDuration()));
                properties.put("currency", ((Plans) plansList.get(position)).getCurrency());
                properties.put("Discounted Price", Math.round(Double.parseDouble(((Plans) plansList.get(position)).getTotalAmount())));
                properties.put("Savings percentage", (int) 0);
                properties.put("email", app.session.isLoggedIn()?app.session.getUserDetails().getEmail():"");
                AppUtils.trackEvent("Subscription plan selected", properties);
            }
        });
        // Same flow as the single-plan list, but positions index into plansGroupList.
        plansGroupAdapter = new PlansAdapter(this, plansGroupList, subscribedPlans, subscribedPlanIds, new PlanSelectionListener()
        {
            @Override
            public void onPlanSelected(int position)
            {
                if(app.session.isLoggedIn())
                {
                    showCouponDialog((Plans) plansGroupList.get(position), false);
                    plansGroupAdapter.isSubscribing = false;
                }
                else
                {
                    CacheManager.getInstance().put(plansGroupList.get(position));
                    AppUtils.openLoginScreen(SubscriptionPlansActivity.this);
                }
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Subscription period", ((Plans) plansGroupList.get(position)).getDuration() + " " + ((Plans) plansGroupList.get(position)).getDurationUnit());
                properties.put("Price", Math.round(Double.parseDouble(((Plans) plansGroupList.get(position)).getTotalAmount())));
                properties.put("per month charge", SubscriptionBaseActivity.perMonthCharge(((Plans) plansGroupList.get(position)).getBaseAmount(),((Plans) plansGroupList.get(position)).getDurationUnit(),((Plans) plansGroupList.get(position)).getDuration()));
                properties.put("currency", ((Plans) plansGroupList.get(position)).getCurrency());
                properties.put("Discounted Price", Math.round(Double.parseDouble(((Plans) plansGroupList.get(position)).getTotalAmount())));
                properties.put("Savings percentage", (int) 0);
                properties.put("email", app.session.isLoggedIn()?app.session.getUserDetails().getEmail():"");
                AppUtils.trackEvent("Subscription plan selected", properties);
            }
        });
        subscriptionAdapter = new WhyAdapter(subscriptionList);
        faqAdapter = new FaqAdapter(faqQuestions, faqAnswers);
        testimonialAdapter = new TestimonialAdapter(this, testimonialNames, testimonialTitles, testimonialAuthors, testimonialImages);

        plansLayoutManager = new LinearLayoutManager(this);
        subscriptionLayoutManager = new LinearLayoutManager(this);
        testimonialLayoutManager = new LinearLayoutManager(this);
        faqLayoutManager = new LinearLayoutManager(this);

        // Change animations are turned off on every list, so a changed row is rebound in place
        // instead of cross-faded. The cast holds because the RecyclerView's default item animator
        // is a SimpleItemAnimator.
        rvPlansList.setLayoutManager(plansLayoutManager);
        rvPlansList.setAdapter(plansAdapter);
        ((SimpleItemAnimator) rvPlansList.getItemAnimator()).setSupportsChangeAnimations(false);

        // The group list's layout manager is kept in a local variable, unlike the others, which
        // are fields.
        LinearLayoutManager plansGroupLayoutManager = new LinearLayoutManager(this);
        rvPlansGroupList.setLayoutManager(plansGroupLayoutManager);
        rvPlansGroupList.setAdapter(plansGroupAdapter);
        ((SimpleItemAnimator) rvPlansGroupList.getItemAnimator()).setSupportsChangeAnimations(false);

        plansAdapter.notifyDataSetChanged();
        plansGroupAdapter.notifyDataSetChanged();

        rvSubList.setLayoutManager(subscriptionLayoutManager);
        rvSubList.setAdapter(subscriptionAdapter);
        ((SimpleItemAnimator) rvSubList.getItemAnimator()).setSupportsChangeAnimations(false);

        rvTestimonials.setLayoutManager(testimonialLayoutManager);
        rvTestimonials.setAdapter(testimonialAdapter);
        ((SimpleItemAnimator) rvTestimonials.getItemAnimator()).setSupportsChangeAnimations(false);

        rvFaqList.setLayoutManager(faqLayoutManager);
        rvFaqList.setAdapter(faqAdapter);
        ((SimpleItemAnimator) rvFaqList.getItemAnimator()).setSupportsChangeAnimations(false);

        plansAdapter.notifyDataSetChanged();

        // A page-view event with no properties is sent on every onCreate, including after the
        // activity is recreated.
        HashMap<String, Object> properties = new HashMap<>();
        AppUtils.trackEvent("subscription page viewed", properties);

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate and returns from
        // login or the coupon flow. The subscribed-plan lists are refilled, and both plan adapters
        // are notified because they share them.
        loadSubscribedPlans();
        plansAdapter.notifyDataSetChanged();
        plansGroupAdapter.notifyDataSetChanged();
    }
}
