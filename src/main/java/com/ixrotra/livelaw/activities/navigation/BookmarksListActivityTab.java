/*
 * Lists either saved articles or the articles of one category, depending on the catCode extra.
 * onCreate binds views, sets up the toolbar, picks the title and decides whether a login prompt
 * replaces the list. It then starts the first load through loadArticles, which observes the view
 * model's paged result with a BookmarksListObserver. The recycler uses a three-column grid whose
 * span sizes come from BookmarksSpanSizeLookup. Swipe-to-refresh is wired to
 * BookmarksRefreshListener and the no-internet view to BookmarksRetryClickListener. reload resets
 * paging and the empty-state views before fetching page 0 again.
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

import bookmarks.BookmarksRefreshListener;
import bookmarks.BookmarksRetryClickListener;
import bookmarks.BookmarksSpanSizeLookup;
import viewmodel.BookmarksViewModel;

import app.core.AppUtils;
import app.coupon.SubscriptionBaseActivity;
import app.newslist.adapter.PaginatedNewsAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.MapUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class BookmarksListActivityTab extends SubscriptionBaseActivity {

    /**
     * The adapter is built on this same list instance.
     */
    public final ArrayList articleList = new ArrayList<>();
    @BindView(R.id.toolbar_navList_activity)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.rv_news_list)
    RecyclerView newsRecyclerList;
    @BindView(R.id.no_internet_navList)
    View noInternetView;
    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;
    @BindView(R.id.no_news_list)
    View noNewsView;
    @BindView(R.id.toolbarTitle)
    TextView tvTitle;
    @BindView(R.id.no_bookmarks_list)
    View noBookmarksView;
    @BindView(R.id.no_login)
    View noLoginView;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerLayout;
    /**
     * Either "BookmarksPage", compared ignoring case, or a numeric string used as an index into
     * session.categoryNames; it stays empty if no extra is given.
     */
    public String catCode = "";
    /**
     * Page number passed to the view model; reload resets it to 0.
     */
    public int page = 0;
    public boolean loading = false;
    public ArrayList categoryList;
    public ThisApplication app;
    public FirebaseAnalytics analytics;
    public BookmarksViewModel viewModel;
    public PaginatedNewsAdapter adapter;

    /**
     * Static helper that takes the activity explicitly. It stops the refresh spinner, hides the
     * list and every empty-state view, shows the shimmer, and fetches page 0 for the current
     * catCode with no view.
     */
    public static void reload(BookmarksListActivityTab activity) {
        activity.newsRecyclerList.setVisibility(View.GONE);
        activity.page = 0;
        activity.mSwipeRefresh.setRefreshing(false);
        activity.noNewsView.setVisibility(View.GONE);
        activity.noBookmarksView.setVisibility(View.GONE);
        activity.noInternetView.setVisibility(View.GONE);
        activity.mShimmerLayout.setVisibility(View.VISIBLE);
        activity.mShimmerLayout.startShimmer();
        activity.loadArticles(null, activity.catCode);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final void loadArticles(View view, String code) {
        // The login check applies only to the bookmarks page; category lists load whether or not
        // the user is logged in.
        if (catCode.equalsIgnoreCase("BookmarksPage") && !app.session.isLoggedIn()) {
            mShimmerLayout.setVisibility(View.GONE);
            this.noLoginView.setVisibility(View.VISIBLE);
        } else {
            this.noLoginView.setVisibility(View.GONE);
            // Each call registers a new observer on the LiveData that getNewsList returns for this
            // code and page.
            viewModel.getNewsList(code, page).observe(this, new BookmarksListObserver(this, code, view));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_tab);
        ButterKnife.bind(this);
        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);
        // initiate the toolbar properties
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing catCode key leaves it empty, which takes the category branch below.
            catCode = extras.getString("catCode", "");
        }
        categoryList = new ArrayList<>();

        tvTitle.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(BookmarksViewModel.class);
        if (catCode.equalsIgnoreCase("BookmarksPage")) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("Saved Articles");

            if (!(app.session.isLoggedIn())) {
                AppUtils.showToast(this, "Please login to manage saved articles!");
                mShimmerLayout.setVisibility(View.GONE);
                this.noLoginView.setVisibility(View.VISIBLE);
            } else {
                loadArticles(null, catCode);
                AppUtils.trackEvent("viewed bookmarks", new HashMap());
            }
            AppUtils.logScreenView(analytics, this.getClass().getSimpleName(), "Saved Articles");
        } else {
            if (app.session.categoryNames.size() != 0) {
                tvTitle.setVisibility(View.VISIBLE);
                // When categoryNames is non-empty, catCode must parse as an int within its range;
                // for example, "2" picks the third name, while an empty or non-numeric code throws
                // NumberFormatException.
                String cat = app.session.categoryNames.get(Integer.parseInt(catCode));
                tvTitle.setText(cat);
                AppUtils.logScreenView(analytics, this.getClass().getSimpleName(), cat);

                HashMap params = MapUtils.newMap("Category name",
                        app.session.categoryNames.get(Integer.parseInt(catCode)));
                params.put("Category ID", catCode);
                AppUtils.trackEvent("Category viewed", params);
            } else {
                // With no category names the title stays hidden, but the list still loads.
                tvTitle.setVisibility(View.GONE);
            }
            loadArticles(null, catCode);
        }

        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelector));
        mSwipeRefresh.setOnRefreshListener(new BookmarksRefreshListener(this));
        noInternetView.setOnClickListener(new BookmarksRetryClickListener(this));

        // Created after loadArticles was called; LiveData delivers only once this activity is
        // started, which is after onCreate returns, so any result reaches the observer after this
        // line has run.
        adapter = new PaginatedNewsAdapter(this, articleList, new BookmarksListListener(this));

        // Three spans per row, and BookmarksSpanSizeLookup decides how many each item takes;
        // orientation 1 is RecyclerView.VERTICAL.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new BookmarksSpanSizeLookup(this));
        manager.setOrientation(1);
        newsRecyclerList.setLayoutManager(manager);

        newsRecyclerList.setAdapter(adapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) newsRecyclerList.getItemAnimator();
        // Turning off change animations stops the default cross-fade when a single item is updated
        // in place.
        animator.setSupportsChangeAnimations(false);
        adapter.notifyDataSetChanged();
        // Registers this activity in the application-wide activityStack.
        ThisApplication.activityStack.add(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row each time the screen comes back to the foreground.
        adapter.notifyDataSetChanged();
    }
}
