/*
 * Shows one category's news as a vertical list with pull-to-refresh, a retry view when offline and
 * a shimmer placeholder while loading. onCreateView binds the views and starts the shimmer.
 * onActivityCreated then reads the category code, makes the view model, requests the first page
 * and wires the listeners and the adapter. Results reach NewsListResponseObserver together with
 * the category code and the retry view. The paging state and the list are public so the helper
 * listeners and observers can use them.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.NewsListAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.CategoryNews;

import newslist.listeners.NewsListClickListener;
import newslist.listeners.NewsListRefreshListener;
import newslist.listeners.NewsListViewModel;

import java.util.ArrayList;

public class NewsListFragment extends Fragment {

    @BindView(R.id.list_news) RecyclerView newsRecyclerList;
    @BindView(R.id.no_net) View noInternetView;
    @BindView(R.id.no_news) View noNewsView;
    @BindView(R.id.no_net_retry) TextView noNetRetry;
    @BindView(R.id.swipe_refresh_news) SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.shimmer_view_container) ShimmerFrameLayout mShimmerLayout;

    public ArrayList<CategoryNews> newsList;
    public NewsListAdapter adapter;
    public boolean isLoading = false;
    public int page = 0;
    public Context context;
    public String categoryCode = "";
    public NewsListViewModel viewModel;
    public FirebaseAnalytics analytics;

    public ThisApplication application;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        application = ThisApplication.getInstance();
        View view = inflater.inflate(R.layout.news_list_fragment, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        mShimmerLayout.startShimmer();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is created in onActivityCreated, which runs before onResume, so it exists
        // here; rebinding refreshes rows whose display may have changed while the fragment was
        // paused.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(context);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            // A missing "catCode" argument leaves the code empty rather than null.
            categoryCode = bundle.getString("catCode", "");
        }

        newsList = new ArrayList<>();
        viewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        // The load starts before the adapter exists, but LiveData does not deliver until the view
        // lifecycle is started, which happens after this method.
        loadNews(null, categoryCode);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorTabSelector));
        mSwipeRefresh.setOnRefreshListener(new NewsListRefreshListener(this));
        noInternetView.setOnClickListener(new NewsListClickListener(this));

        adapter = new NewsListAdapter(context,
                newsList, null, new NewsListItemListener(this));
        LinearLayoutManager llm = new LinearLayoutManager(context);
        newsRecyclerList.setLayoutManager(llm);
        newsRecyclerList.setAdapter(adapter);
        ((SimpleItemAnimator) newsRecyclerList.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * page selects the page and 20 is the page size; every call adds a new observer, and all of
     * them are removed when the view is destroyed.
     */
    public final void loadNews(View retryButton, String categoryCode) {
        LiveData liveData =
                viewModel.remoteSource.loadCategoryNews(categoryCode, page, 20);
        liveData.observe(getViewLifecycleOwner(), new NewsListResponseObserver(this, categoryCode, retryButton));
    }

    /**
     * Resets paging to the first page, hides the list and error views, shows the shimmer and
     * reloads the same category.
     */
    public static void refreshNews(NewsListFragment fragment) {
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
