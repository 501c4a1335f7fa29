/*
 * Shows a vertical article list for one of three sources chosen by the "catCode" extra:
 * "BookmarksPage" for the user's saved articles, which needs a login; "TAG_NAME" for the tag or
 * tag URL in the "TAG_NAME" extra; or a numeric category code. onCreate reads the extras, sets the
 * toolbar title and analytics, starts loadNews, then wires swipe-refresh, the retry view and the
 * adapter over newsList. loadNews picks a request for the current page, stores the resulting
 * LiveData in the view model's mNewsList and observes it with NavigatedListObserver. The public
 * fields are shared with that observer and with the listeners created here.
 */
package com.ixrotra.livelaw.activities.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.newslist.adapter.NewsListAdapter;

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

import app.network.BookmarkRepository;
import app.network.CategoryNewsCallback;
import app.network.NewsRepository;

import util.MapUtils;

import viewmodel.BookmarksViewModel;
import viewmodel.RefreshListener;
import viewmodel.RetryClickListener;

/**
 * Activity displays articles list
 */
public class NavigatedListActivity extends SubscriptionBaseActivity {

    @BindView(R.id.no_net_txt_retry)
    TextView noNetRetry;
    @BindView(R.id.toolbarTitle)
    TextView tvTitle;
    @BindView(R.id.toolbar_navList_activity)
    Toolbar toolbar;
    /**
     * The list handed to NewsListAdapter in onCreate.
     */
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
     * Page index sent with every request, starting at 0; resetAndReload puts it back to 0.
     */
    public int page = 0;
    /**
     * categoryCode is "BookmarksPage", "TAG_NAME" or a numeric category index. tagName holds the
     * raw tag or tag URL, and tagTitle holds its display form, which is also passed to the
     * adapter.
     */
    public String categoryCode = "", tagName = "", tagTitle = "";
    public boolean isLoadingMore = false;
    public BookmarksViewModel viewModel;
    public NewsListAdapter newsAdapter;
    public ThisApplication app;
    public FirebaseAnalytics analytics;

    /**
     * Puts the screen back into its first-load state: the list and all empty or error views
     * hidden, shimmer running, page 0, refresh spinner stopped. It then reloads with a null
     * itemView, because no load-more row is involved.
     */
    public static void resetAndReload(NavigatedListActivity activity) {
        activity.newsRecyclerList.setVisibility(View.GONE);
        activity.page = 0;
        activity.mSwipeRefresh.setRefreshing(false);
        activity.noNewsView.setVisibility(View.GONE);
        activity.noBookmarksView.setVisibility(View.GONE);
        activity.noInternetView.setVisibility(View.GONE);
        activity.mShimmerLayout.setVisibility(View.VISIBLE);
        activity.mShimmerLayout.startShimmer();
        activity.loadNews(null, activity.categoryCode);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Back handling runs first; the superclass result is what gets returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Load News
     */
    public final void loadNews(View itemView, String categoryCode) {

        // The login check reads the field this.categoryCode, while the branches below use the
        // parameter.
        if (this.categoryCode.equalsIgnoreCase("BookmarksPage") && !app.session.isLoggedIn()) {
            mShimmerLayout.setVisibility(View.GONE);
            noLoginView.setVisibility(View.VISIBLE);
            return;
        }

        noLoginView.setVisibility(View.GONE);

        // Snapshots of the view model, the tag and the page, taken before the request is built.
        BookmarksViewModel model = viewModel;
        String tag = tagName;
        int currentPage = page;
        // Pages are requested with 20 items each
        if ("BookmarksPage".equalsIgnoreCase(categoryCode)) {
            BookmarkRepository repository = model.bookmarkRepository;
            MutableLiveData newsData = new MutableLiveData<>();
            String userId = repository.currentUserId();
            // Saved articles are requested directly from the bookmark API for the current user,
            // with 20 per page. CategoryNewsCallback fills newsData, which then becomes the view
            // model's mNewsList.
            repository.api.getBookmarkList(userId, currentPage, 20, "true")
                    .enqueue(new CategoryNewsCallback(repository, newsData));
            model.mNewsList = newsData;
        } else {
            NewsRepository repository = model.newsRepository;
            if ("TAG_NAME".equalsIgnoreCase(categoryCode)) {
                // Only a value that starts with "https:" and contains "/tags/" is loaded as a tag
                // URL; anything else is loaded as a plain tag name.
                if (tag.startsWith("https:") && tag.contains("/tags/")) {
                    model.mNewsList = repository.loadNewsByTagUrl(tag, currentPage);
                } else {
                    model.mNewsList = repository.loadNewsByTags(tag, currentPage);
                }
            } else {
                model.mNewsList = repository.loadCategoryNews(categoryCode, currentPage, 20);
            }
        }
        // Each call observes a newly created LiveData with a fresh observer tied to this
        // activity's lifecycle.
        model.mNewsList.observe(this, new NavigatedListObserver(this, categoryCode, itemView));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigated_list);
        ButterKnife.bind(this);

        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(this);

        // Adding Toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        tvTitle.setTextColor(getResources().getColor(R.color.colorAccent));


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to "". An empty catCode falls through to the category branch,
            // where parseInt("") throws whenever category names are loaded.
            categoryCode = bundle.getString("catCode", "");
            tagName = bundle.getString("TAG_NAME", "");
        }

        newsList = new ArrayList<>();
        tvTitle.setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(BookmarksViewModel.class);

        if (categoryCode.equalsIgnoreCase("BookmarksPage")) {
            tvTitle.setVisibility(View.VISIBLE);
            String title = "Saved Articles";
            tvTitle.setText(title);
            if (!app.session.isLoggedIn()) {
                AppUtils.showToast(this,
                        "Please login to manage saved articles!");
                mShimmerLayout.setVisibility(View.GONE);
                noLoginView.setVisibility(View.VISIBLE);
            } else {
                loadNews(null, categoryCode);
                AppUtils.trackEvent("viewed bookmarks", new HashMap<String, Object>());
            }
            AppUtils.logScreenView(analytics, getClass().getSimpleName(),
                    title);
        } else if (categoryCode.equalsIgnoreCase("TAG_NAME")) {

            // Do tagUrl parsing here
            tagTitle = tagName;
            // For a URL ending in /tags/high-court, the last "/" segment is high-court, which
            // becomes "high court" and is then title-cased. String.split drops trailing empty
            // strings, so a trailing slash still yields the tag segment.
            if (tagName.startsWith("https:") && tagName.contains("/tags/")) {
                String[] parts = tagName.split("/");
                String title = parts[parts.length - 1];
                title = title.replace("-", " ");
                title = AppUtils.toTitleCase(title);
                tagTitle = title;
            }

            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(tagTitle);
            loadNews(null, categoryCode);

            HashMap<String, Object> params = new HashMap<>();
            params.put("Tag name", tagTitle);
            AppUtils.trackEvent("viewed tag", params);
            AppUtils.logScreenView(analytics, getClass().getSimpleName(),
                    tagTitle);
        } else {
            if (app.session.categoryNames.size() != 0) {
                tvTitle.setVisibility(View.VISIBLE);
                // The code is parsed as an int and used as the key into categoryNames; a
                // non-numeric code throws NumberFormatException.
                String title = app.session.categoryNames.get(Integer.parseInt(categoryCode));
                tvTitle.setText(title);
                AppUtils.logScreenView(analytics, getClass().getSimpleName(),
                        title);
                HashMap<String, Object> params = MapUtils.hashMapOf(
                        "Category name", app.session.categoryNames.get(Integer.parseInt(
                                categoryCode)));
                params.put("Category ID", categoryCode);
                AppUtils.trackEvent("Category viewed", params);
            } else
                tvTitle.setVisibility(View.GONE);
            loadNews(null, categoryCode);
        }

        mSwipeRefresh.setColorSchemeColors(getResources()
                .getColor(R.color.colorTabSelector));

        mSwipeRefresh
                .setOnRefreshListener(new RefreshListener(this));

        noInternetView.setOnClickListener(new RetryClickListener(this));

        // Adapter for NewsList screen
        newsAdapter = new NewsListAdapter(this,
                newsList, tagTitle.isEmpty() ? null : tagTitle, new NavigatedListActivityListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager
                (this, LinearLayoutManager.VERTICAL, false);
        // Adding layout manager to recycler view
        newsRecyclerList.setLayoutManager(layoutManager);
        newsRecyclerList.setAdapter(newsAdapter);

        // Stops item change blinking
        ((SimpleItemAnimator)
                newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        newsAdapter.notifyDataSetChanged();

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebinds every row from the current data each time the screen comes back to the
        // foreground.
        newsAdapter.notifyDataSetChanged();
    }
}
