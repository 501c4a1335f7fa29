/*
 * Grid version of the article screen, used for "BookmarksPage" or a numeric category code only,
 * with no tag mode. onCreate reads "catCode", registers the activity in
 * ThisApplication.activityStack, sets the title and analytics, then calls loadNews. It then builds
 * a 3-span GridLayoutManager whose span sizes come from GridSpanSizeLookup, with NewsListAdapter2
 * over featuredList and gridList. loadNews observes viewModel.getNewsList(categoryCode, page) with
 * NavigatedListTabObserver, which receives the results.
 */
package com.ixrotra.livelaw.activities.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.newslist.adapter.NewsListAdapter2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import app.core.AppUtils;

import app.coupon.SubscriptionBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import util.MapUtils;

import viewmodel.BookmarksViewModel;
import viewmodel.GridSpanSizeLookup;
import viewmodel.RefreshListenerTab;
import viewmodel.RetryClickListenerTab;

/**
 * Activity displays articles list
 */
public class NavigatedListActivityTab extends SubscriptionBaseActivity {

    /**
     * Final, so the adapter's references to these two lists stay valid; they must be changed in
     * place, never replaced.
     */
    public final ArrayList featuredList = new ArrayList<>();
    public final ArrayList gridList = new ArrayList<>();
    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;
    @BindView(R.id.toolbarTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar_navList_activity)
    Toolbar toolbar;
    public ArrayList newsList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerLayout;
    @BindView(R.id.no_news_list)
    View noNewsView;
    @BindView(R.id.no_internet_navList)
    View noInternetView;
    @BindView(R.id.no_bookmarks_list)
    View noBookmarksView;
    @BindView(R.id.no_login)
    View noLoginView;
    @BindView(R.id.rv_news_list)
    RecyclerView newsRecyclerList;
    /**
     * "BookmarksPage" or a numeric index into the session's categoryNames; "" when the extra is
     * missing.
     */
    public String catCode = "";
    public int page = 0;
    public boolean isLoadingMore = false;
    public BookmarksViewModel viewModel;
    public NewsListAdapter2 gridAdapter;
    public ThisApplication app;
    public FirebaseAnalytics analytics;

    /**
     * Resets to page 0 with shimmer showing and every empty or error view hidden, then reloads
     * catCode with no load-more row.
     */
    public static void resetAndReload(NavigatedListActivityTab activity) {
        activity.newsRecyclerList.setVisibility(View.GONE);
        activity.page = 0;
        activity.mSwipeRefresh.setRefreshing(false);
        activity.noNewsView.setVisibility(View.GONE);
        activity.noBookmarksView.setVisibility(View.GONE);
        activity.noInternetView.setVisibility(View.GONE);
        activity.mShimmerLayout.setVisibility(View.VISIBLE);
        activity.mShimmerLayout.startShimmer();
        activity.loadNews(null, activity.catCode);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Load News
     */
    public final void loadNews(View itemView, String categoryCode) {

        // The login check uses the field catCode, not the categoryCode parameter.
        if (catCode.equalsIgnoreCase("BookmarksPage") && !app.session.isLoggedIn()) {
            mShimmerLayout.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
            return;
        }

        noLoginView.setVisibility(View.GONE);

        // Each call attaches a new NavigatedListTabObserver, bound to this activity's lifecycle,
        // to whatever getNewsList returns.
        viewModel.getNewsList(categoryCode, page)
                .observe(this,
                        new NavigatedListTabObserver(
                                this, categoryCode, itemView));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigated_list_tab);
        ButterKnife.bind(this);
        // Each new instance is added to the app-wide activityStack right after its views are
        // bound.
        ThisApplication.activityStack.add(this);

        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        // Adding Toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            catCode = bundle.getString("catCode", "");
        }

        newsList = new ArrayList<>();
        tvTitle.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(BookmarksViewModel.class);

        if (catCode.equalsIgnoreCase("BookmarksPage")) {
            tvTitle.setVisibility(View.VISIBLE);
            // This screen is titled "Bookmarks", while NavigatedListActivity says "Saved
            // Articles".
            String title = "Bookmarks";
            tvTitle.setText(title);
            if (!app.session.isLoggedIn()) {
                AppUtils.showToast(this,
                        "Please login to manage saved articles!");
                mShimmerLayout.setVisibility(View.GONE);
                noLoginView.setVisibility(View.VISIBLE);
            } else {
                loadNews(null, catCode);
                AppUtils.trackEvent("viewed bookmarks", new HashMap<String, Object>());
            }
            AppUtils.logScreenView(analytics, getClass().getSimpleName(), title);
        } else {
            if (app.session.categoryNames.size() != 0) {
                tvTitle.setVisibility(View.VISIBLE);
                // The code is parsed as an int key into categoryNames, so a missing or non-numeric
                // catCode throws when names are loaded.
                String title = app.session.categoryNames.get(Integer.parseInt(catCode));
                tvTitle.setText(title);
                AppUtils.logScreenView(analytics, getClass().getSimpleName(),
                        title);
                HashMap<String, Object> params = MapUtils.hashMapOf(
                        "Category name", app.session.categoryNames.get(Integer.parseInt(
                                catCode)));
                params.put("Category ID", catCode);
                AppUtils.trackEvent("Category viewed", params);
            } else
                tvTitle.setVisibility(View.GONE);
            loadNews(null, catCode);
        }

        mSwipeRefresh.setColorSchemeColors(getResources()
                .getColor(R.color.colorTabSelector));

        mSwipeRefresh
                .setOnRefreshListener(new RefreshListenerTab(this));

        noInternetView.setOnClickListener(new RetryClickListenerTab(this));

        // Adapter for NewsList screen
        gridAdapter = new NewsListAdapter2(this,
                featuredList, gridList, new NavigatedListTabListener(this));

        // The grid has 3 columns; GridSpanSizeLookup decides how many columns each item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Adding layout manager to recycler view
        newsRecyclerList.setLayoutManager(layoutManager);
        newsRecyclerList.setAdapter(gridAdapter);

        // Stops item change blinking
        ((SimpleItemAnimator)
                newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        gridAdapter.notifyDataSetChanged();

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds all grid items on every return to the foreground.
        gridAdapter.notifyDataSetChanged();
    }
}
