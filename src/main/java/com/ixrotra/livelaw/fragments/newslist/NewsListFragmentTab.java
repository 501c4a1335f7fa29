/*
 * Grid variant of the category news screen, with featured, banner and secondary lists feeding a
 * three-column RecyclerView. onCreateView binds the views and starts the shimmer, and
 * onViewCreated schedules NewsListTabRunnable 100 ms later. initView reads the category code,
 * creates the view model, requests footer banner data and builds the grid adapter over the shared
 * lists. loadNews and refreshNews fetch pages, and NewsListTabResponseObserver handles the
 * results. Fields are public so the listeners, runnable and observers in other classes can read
 * and fill them.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.NewsListAdapter2;

import app.network.NewsRepository;
import app.network.FooterBannerCallback;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import newslist.listeners.FooterResponseCallback;
import newslist.listeners.NewsListSpanSizeLookup;
import newslist.listeners.NewsListTabClickListener;
import newslist.listeners.NewsListTabRefreshListener;
import newslist.listeners.NewsListTabRunnable;
import newslist.listeners.NewsListViewModel;

import java.util.ArrayList;

public class NewsListFragmentTab extends Fragment {

    @BindView(R.id.list_news) RecyclerView newsRecyclerList;
    @BindView(R.id.no_net) View noInternetView;
    @BindView(R.id.no_news) View noNewsView;
    @BindView(R.id.no_net_retry) TextView noNetRetry;
    @BindView(R.id.swipe_refresh_news) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.shimmer_view_container) ShimmerFrameLayout mShimmerLayout;
    public static final int INITIAL_INDEX = 0;

    public Context context;
    public FirebaseAnalytics analytics;
    public NewsListViewModel viewModel;

    public final ArrayList<CategoryNews> newsItems = new ArrayList<>();
    /**
     * These three untyped lists are the ones passed to NewsListAdapter2 in initView.
     */
    public final ArrayList featuredItems = new ArrayList<>();
    public final ArrayList sourceItems = new ArrayList<>();
    public final ArrayList dateItems = new ArrayList<>();
    /** The observers' names for the adapter rows, the top stories and the carousel lists above. */
    public final ArrayList<CategoryNews> tabItems = featuredItems;
    /**
     * Each alias is the same list object as its untyped field, not a copy, so adding through
     * either name changes the same list.
     */
    public final ArrayList<CategoryNews> bannerItems = sourceItems;
    public final ArrayList<CategoryNews> secondaryNewsItems = dateItems;

    public String categoryCode = "";

    /**
     * Passed to the adapter along with the three lists above.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public boolean isLoading = false;
    public int page = 0;
    public NewsListAdapter2 tabAdapter;
    public ThisApplication application;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = ThisApplication.getInstance();
        View view = inflater.inflate(R.layout.news_list_fragment, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        mShimmerLayout.startShimmer();
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The Handler is tied to the main looper here, and the runnable runs 100 ms after the view
        // exists.
        new Handler().postDelayed(new NewsListTabRunnable(this), 100);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void loadNews(View retryButton, String categoryCode) {
        // Failures are printed and dropped, for example if viewModel is still null or the view
        // lifecycle owner is no longer available.
        try {
            LiveData liveData =
                    viewModel.remoteSource.loadCategoryNews(categoryCode, page, 20);
            // Page size is 20; each call registers another observer that is removed when the view
            // is destroyed.
            liveData.observe(getViewLifecycleOwner(), new NewsListTabResponseObserver(this, categoryCode, retryButton));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Must run after the view exists, since it touches the bound views and the view lifecycle
     * owner.
     */
    public static void initView(NewsListFragmentTab tab) {
        tab.analytics = FirebaseAnalytics.getInstance(tab.context);

        BaseBundle bundle = tab.getArguments();
        if (bundle != null) {
            // A missing "catCode" argument leaves the code empty.
            tab.categoryCode = bundle.getString("catCode", "");
        }

        tab.viewModel = new ViewModelProvider(tab).get(NewsListViewModel.class);

        NewsRepository repository = tab.viewModel.repository;
        MutableLiveData liveData = new MutableLiveData<>();
        // FooterBannerCallback posts the webView() response into liveData, and
        // FooterResponseCallback handles it for as long as the view lives.
        repository.api.webView().enqueue(new FooterBannerCallback(liveData));
        liveData.observe(tab.getViewLifecycleOwner(), new FooterResponseCallback(tab));

        tab.mSwipeRefresh.setColorSchemeColors(tab.getResources().getColor(R.color.colorTabSelector));
        tab.mSwipeRefresh.setOnRefreshListener(new NewsListTabRefreshListener(tab));
        tab.noInternetView.setOnClickListener(new NewsListTabClickListener(tab));

        tab.tabAdapter = new NewsListAdapter2(
                tab.context,
                tab.featuredItems,
                tab.sourceItems,
                tab.dateItems,
                tab.selectedItems,
                new NewsListTabItemListener(tab));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab.context, 3);
        // The lookup decides how many of the 3 columns each row spans.
        gridLayoutManager.setSpanSizeLookup(new NewsListSpanSizeLookup(tab));
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);

        tab.newsRecyclerList.setLayoutManager(gridLayoutManager);
        tab.newsRecyclerList.setAdapter(tab.tabAdapter);
        ((SimpleItemAnimator) tab.newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        tab.tabAdapter.notifyDataSetChanged();
    }

    /**
     * Resets to page 0, hides the list and error views, shows the shimmer and reloads the stored
     * category.
     */
    public static void refreshNews(NewsListFragmentTab fragment) {
        fragment.newsRecyclerList.setVisibility(View.GONE);
        fragment.page = 0;
        fragment.mSwipeRefresh.setRefreshing(false);
        fragment.noNewsView.setVisibility(View.GONE);
        fragment.noInternetView.setVisibility(View.GONE);
        fragment.mShimmerLayout.setVisibility(View.VISIBLE);
        fragment.mShimmerLayout.startShimmer();
        fragment.loadNews(null, fragment.categoryCode);
    }
}
