/*
 * Shows the same plans, why-subscribe, FAQ and testimonial content, but splits choosing from
 * buying. Tapping a plan in either list only records its index, and the subscribe button acts on
 * the recorded choice. A chosen group plan takes precedence over a chosen single plan; with
 * neither, a toast asks for a choice. onCreate creates the shared lists first, starts the plan
 * request and content loads with observers given this activity, and builds the adapters over those
 * lists. onResume refreshes the subscribed plans that both plan adapters read.
 */
package com.ixrotra.livelaw.activities.subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import viewmodel.SubscriptionViewModel;
import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import app.network.SubscriptionPlansCallback;
import app.newslist.adapter.PlansAdapter2;
import adapter.TabFaqAdapter;
import app.newslist.adapter.TestimonialTabAdapter;
import app.newslist.adapter.WhyTabAdapter;
import app.network.SubscriptionRepository;
import cache.CacheManager;
import listener.PlanSelectionListener;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.LoginSubscriptions;
import com.ixrotra.livelaw.network.models.Plans;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.utils.ProminentLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscriptionPlansActivityTab extends SubscriptionBaseActivity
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

    @BindView(R.id.btn_subscribe)
    AppCompatButton btn_subscribe;

    @BindView(R.id.nestedScrollView)
    NestedScrollView allPlansView;

    @BindView(R.id.txt_choose)
    TextView tv_text;

    public SubscriptionViewModel viewModel;
    public PlansAdapter2 plansAdapter;
    public PlansAdapter2 plansGroupAdapter;
    /**
     * Handed by reference to plansAdapter; the subscribe button reads the recorded index from it
     * and casts the entry to Plans.
     */
    public ArrayList plansList;
    public ArrayList plansGroupList;
    public ArrayList subscriptionList;
    public ArrayList faqQuestions;
    public ArrayList faqAnswers;
    public ArrayList testimonialNames;
    public ArrayList testimonialTitles;
    public ArrayList testimonialAuthors;
    public LinearLayoutManager plansLayoutManager;
    public LinearLayoutManager subscriptionLayoutManager;
    public WhyTabAdapter subscriptionAdapter;
    public TabFaqAdapter faqAdapter;
    public TestimonialTabAdapter testimonialAdapter;
    public LinearLayoutManager faqLayoutManager;
    public ThisApplication app;
    /**
     * Shared by both plan adapters and refilled in place by loadSubscribedPlans, so the lists must
     * keep their identity.
     */
    public ArrayList subscribedPlanIds;
    public ArrayList subscribedPlans;
    public static final int defaultPosition = 0;
    /**
     * -1 means no single plan has been picked. Otherwise it holds the last position reported by
     * plansAdapter and is never reset after subscribing.
     */
    public int selectedPlanIndex = -1;
    /**
     * -1 means no group plan has been picked. The subscribe button checks this index before
     * selectedPlanIndex.
     */
    public int selectedGroupIndex = -1;

    /**
     * The up arrow behaves like the back key before the superclass handles up navigation.
     */
    @Override
    public final boolean onSupportNavigateUp()
    {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the lists shared by both adapters with the session user's subscribed plans and plan
     * ids. Leaves both lists empty without a user or a subscribed plan list.
     */
    public final void loadSubscribedPlans()
    {
        // Cleared in place so the adapters keep the same list objects and repeated calls never
        // duplicate entries.
        subscribedPlans.clear();
        subscribedPlanIds.clear();
        UserDetails userDetails = app.session.getUserDetails();
        if(userDetails!=null && userDetails.getSubscribedPlan()!=null)
        {
            subscribedPlans.addAll(userDetails.getSubscribedPlan());

            // Ids are appended in the same order as subscribedPlans, so equal indexes in the two
            // lists describe the same subscription.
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
        setContentView(R.layout.activity_subscription_plans_tab);
        // Must follow setContentView so every bound view, including the subscribe button, is found
        // in the tab layout.
        ButterKnife.bind(this);
        plansList = new ArrayList();
        plansGroupList = new ArrayList();
        subscriptionList = new ArrayList();
        faqQuestions = new ArrayList();
        faqAnswers = new ArrayList();
        testimonialNames = new ArrayList();
        testimonialTitles = new ArrayList();
        testimonialAuthors = new ArrayList();
        subscribedPlanIds = new ArrayList();
        subscribedPlans = new ArrayList();
        app = ThisApplication.getInstance();

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        // Starts in the loading state with the content scroll view hidden.
        progressBar.setVisibility(View.VISIBLE);
        allPlansView.setVisibility(View.GONE);

        // Reloads plans and content only when a network is available; otherwise the tap is
        // ignored. viewModel is assigned further down in onCreate, before any tap can be
        // delivered. Each tap registers new observers on this activity's lifecycle.
        noInternetView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(AppUtils.isNetworkAvailable(SubscriptionPlansActivityTab.this))
                {
                    SubscriptionRepository repository = viewModel.repository;
                    MutableLiveData plansData = new MutableLiveData<>();
                    repository.api.listPlans().enqueue(new SubscriptionPlansCallback(repository, plansData));
                    plansData.observe(SubscriptionPlansActivityTab.this, new TabPlansObserver(SubscriptionPlansActivityTab.this)); // list of subscription plans

                    viewModel.repository.loadContent("faq").observe(SubscriptionPlansActivityTab.this, new TabFaqObserver(SubscriptionPlansActivityTab.this)); //frequently asked questions

                    viewModel.repository.loadContent("testimonial").observe(SubscriptionPlansActivityTab.this, new TabContentDetailsObserver(SubscriptionPlansActivityTab.this)); //testimonials

                    viewModel.repository.loadContent("whysubscribe").observe(SubscriptionPlansActivityTab.this, new TabHeadingObserver(SubscriptionPlansActivityTab.this)); // why subscription
                }
            }
        });

        // ViewModelProvider scoped to this activity keeps the same view model across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(SubscriptionViewModel.class);

        viewModel.repository.loadContent("faq").observe(this, new TabFaqObserver(this)); //frequently asked questions

        viewModel.repository.loadContent("testimonial").observe(this, new TabContentDetailsObserver(this)); //testimonials

        viewModel.repository.loadContent("whysubscribe").observe(this, new TabHeadingObserver(this)); // why subscription

        SubscriptionRepository repository = viewModel.repository;
        MutableLiveData plansData = new MutableLiveData<>();
        // A new LiveData per request: the callback is given the repository and this LiveData, and
        // TabPlansObserver watches the same instance.
        repository.api.listPlans().enqueue(new SubscriptionPlansCallback(repository, plansData));
        plansData.observe(this, new TabPlansObserver(this)); // list of subscription plans

        // Adapter for individual subscription plans
        plansAdapter = new PlansAdapter2(this, plansList, subscribedPlans, subscribedPlanIds, new PlanSelectionListener()
        {
            @Override
            public void onPlanSelected(int position)
            {
                selectedPlanIndex = position; // Track the selected plan index
            }
        });

        // Adapter for group subscription plans
        plansGroupAdapter = new PlansAdapter2(this, plansGroupList, subscribedPlans, subscribedPlanIds, new PlanSelectionListener()
        {
            @Override
            public void onPlanSelected(int position)
            {
                selectedGroupIndex = position; // Track the selected group plan index
            }
        });

        subscriptionAdapter = new WhyTabAdapter(subscriptionList);
        faqAdapter = new TabFaqAdapter(this, faqQuestions, faqAnswers);
        testimonialAdapter = new TestimonialTabAdapter(this, testimonialNames, testimonialTitles, testimonialAuthors);

        plansLayoutManager = new LinearLayoutManager(this);
        subscriptionLayoutManager = new LinearLayoutManager(this);
        new LinearLayoutManager(this).setOrientation(LinearLayoutManager.HORIZONTAL);
        faqLayoutManager = new LinearLayoutManager(this);

        // As on each list here, change animations are turned off afterwards, so changed rows
        // rebind in place. The cast relies on the default item animator being a
        // SimpleItemAnimator.
        rvPlansList.setLayoutManager(plansLayoutManager);
        rvPlansList.setAdapter(plansAdapter);
        ((SimpleItemAnimator) rvPlansList.getItemAnimator()).setSupportsChangeAnimations(false);

        LinearLayoutManager plansGroupLayoutManager = new LinearLayoutManager(this);
        rvPlansGroupList.setLayoutManager(plansGroupLayoutManager);
        rvPlansGroupList.setAdapter(plansGroupAdapter);
        ((SimpleItemAnimator) rvPlansGroupList.getItemAnimator()).setSupportsChangeAnimations(false);

        plansAdapter.notifyDataSetChanged();
        plansGroupAdapter.notifyDataSetChanged();

        rvSubList.setLayoutManager(subscriptionLayoutManager);
        rvSubList.setAdapter(subscriptionAdapter);
        ((SimpleItemAnimator) rvSubList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Testimonials use ProminentLayoutManager instead of a plain linear one; a snap helper is
        // attached to the same list at the end of onCreate.
        rvTestimonials.setLayoutManager(new ProminentLayoutManager());
        rvTestimonials.setAdapter(testimonialAdapter);
        ((SimpleItemAnimator) rvTestimonials.getItemAnimator()).setSupportsChangeAnimations(false);

        rvFaqList.setLayoutManager(faqLayoutManager);
        rvFaqList.setAdapter(faqAdapter);
        ((SimpleItemAnimator) rvFaqList.getItemAnimator()).setSupportsChangeAnimations(false);

        // The button resolves the choice in a fixed order: the group index first, then the
        // single-plan index, then a toast when both are still -1.
        btn_subscribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(selectedGroupIndex!=-1)
                {
                    // A logged-in user gets the coupon dialog; a logged-out user has the plan
                    // cached before login opens. Either way, the analytics event below is sent.
                    if(app.session.isLoggedIn())
                    {
                        showCouponDialog((Plans) plansGroupList.get(selectedGroupIndex), false);
                    }
                    else
                    {
                        CacheManager.getInstance().put(plansGroupList.get(selectedGroupIndex));
                        AppUtils.openLoginScreen(SubscriptionPlansActivityTab.this);
                    }
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("Subscription period", ((Plans) plansGroupList.get(selectedGroupIndex)).getDuration() + " " + ((Plans) plansGroupList.get(selectedGroupIndex)).getDurationUnit());
                    // Price and Discounted Price are both the rounded total; for example, "1199.5"
                    // becomes 1200, and Savings percentage is fixed at 0. A non-numeric total
                    // makes parseDouble throw before the event is tracked.
                    properties.put("Price", Math.round(Double.parseDouble(((Plans) plansGroupList.get(selectedGroupIndex)).getTotalAmount())));
                    properties.put("per month charge", SubscriptionBaseActivity.perMonthCharge(((Plans) plansGroupList.get(selectedGroupIndex)).getBaseAmount(), ((Plans) plansGroupList.get(selectedGroupIndex)).getDurationUnit(),((Plans) plansGroupList.get(selectedGroupIndex)).getDuration()));
                    properties.put("currency", ((Plans) plansGroupList.get(selectedGroupIndex)).getCurrency());
                    properties.put("Discounted Price", Math.round(Double.parseDouble(((Plans) plansGroupList.get(selectedGroupIndex)).getTotalAmount())));
                    properties.put("Savings percentage", (int) 0);
                    // Session details are only read when logged in; otherwise email is sent as an
                    // empty string.
                    properties.put("email", app.session.isLoggedIn()?app.session.getUserDetails().getEmail():"");
                    AppUtils.trackEvent("Subscription plan selected", properties);
                }
                else if(selectedPlanIndex!=-1)
                {
                    // Reached only when no group plan has been picked, so selectedPlanIndex
                    // indexes plansList.
                    if(app.session.isLoggedIn())
                    {
                        showCouponDialog((Plans) plansList.get(selectedPlanIndex), false);
                    }
                    else
                    {
                        CacheManager.getInstance().put(plansList.get(selectedPlanIndex));
                        AppUtils.openLoginScreen(SubscriptionPlansActivityTab.this);
                    }

                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("Subscription period", ((Plans) plansList.get(selectedPlanIndex)).getDuration() + " " + ((Plans) plansList.get(selectedPlanIndex)).getDurationUnit());
                    properties.put("Price", Math.round(Double.parseDouble(((Plans) plansList.get(selectedPlanIndex)).getTotalAmount())));
                    properties.put("per month charge", SubscriptionBaseActivity.perMonthCharge(((Plans) plansList.get(selectedPlanIndex)).getBaseAmount(),((Plans) plansList.get(selectedPlanIndex)).getDurationUnit(),((Plans) plansList.get(selectedPlanIndex)).getDuration()));
                    properties.put("currency", ((Plans) plansList.get(selectedPlanIndex)).getCurrency());
                    properties.put("Discounted Price", Math.round(Double.parseDouble(((Plans) plansList.get(selectedPlanIndex)).getTotalAmount())));
                    properties.put("Savings percentage", (int) 0);
                    properties.put("email", app.session.isLoggedIn()?app.session.getUserDetails().getEmail():"");
                    AppUtils.trackEvent("Subscription plan selected", properties);
                }
                else
                {
                    // Shown only when neither list has reported a selection since the activity was
                    // created.
                    AppUtils.showToast(SubscriptionPlansActivityTab.this, "Please select a plan to subscribe");
                }
            }
        });

        // A page-view event with no properties is sent on every onCreate, so it also fires after a
        // recreation.
        HashMap<String, Object> properties = new HashMap<>();
        AppUtils.trackEvent("subscription page viewed", properties);

        // LinearSnapHelper settles the testimonial nearest the list's center after a scroll or
        // fling.
        new LinearSnapHelper().attachToRecyclerView(rvTestimonials);

    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Runs on each resume, including the first after onCreate and returns from login or the
        // coupon flow. It refills the shared subscribed-plan lists, then notifies both plan
        // adapters.
        loadSubscribedPlans();
        plansAdapter.notifyDataSetChanged();
        plansGroupAdapter.notifyDataSetChanged();
    }

}
