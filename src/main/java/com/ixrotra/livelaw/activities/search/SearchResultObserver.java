/*
 * Handles each search response for SearchActivity, the list counterpart of
 * SearchTabResultObserver: it adds no grid filler, carries a sort order and logs more search
 * details. Unless a load-more is pending, the old results are cleared first. The response then
 * takes one of three paths: a thrown failure or a non-401 error shows the no-internet state, a 401
 * refreshes the session and repeats the fetch, and a success appends the news and advances
 * activity.page. Every path then resets loadingMore, redraws the adapter and stops the refresh and
 * shimmer indicators.
 */
package com.ixrotra.livelaw.activities.search;

import helpers.ViewInflater;

import android.view.View;

import androidx.lifecycle.Observer;

import util.MapUtils;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import app.core.AppUtils;

import java.util.HashMap;

public final class SearchResultObserver implements Observer {

    /**
     * These values are captured per request, so each response is handled with the keyword, footer
     * view and sort order it was issued with.
     */
    public final SearchActivity activity;
    public final String keyword;
    public final View view;
    public final String sortBy;

    public SearchResultObserver(SearchActivity activity, String keyword, View view, String sortBy) {
        this.activity = activity;
        this.keyword = keyword;
        this.view = view;
        this.sortBy = sortBy;
    }

    @Override
    public final void onChanged(Object p) {
        // The cast expects the observed value to be a CategoryNewsListResponse.
        CategoryNewsListResponse res = (CategoryNewsListResponse) p;

        // Clearing only for a fresh search is what lets load-more append. It also drives the error
        // branches below, where an empty list means no results are on screen.
        if (!activity.loadingMore) {
            activity.newsList.clear();
        }

        // On failure with nothing shown, the retry view replaces the list; after a failed
        // load-more the earlier results stay and the retry view is hidden. The dialog is shown in
        // both cases.
        if (res.isThrowable()) {
            if (activity.newsList.isEmpty()) {
                activity.manageNoNetView(activity.noInternetView);
                activity.noInternetView.setVisibility(View.VISIBLE);
                activity.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                activity.noInternetView.setVisibility(View.GONE);
            }

            AppUtils.showNoInternetDialog(activity);
        } else if (res.isError() || res.getErrorCodeResponse() != null) {
            // String.valueOf turns a null code into "null", so only a code of 401 matches. The
            // session is then handled and the same keyword and footer are fetched again.
            if (String.valueOf(res.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                activity.handleSessionExpired(res);
                activity.fetchResults(view, keyword);
            } else {
                AppUtils.showToast(activity, res.getErrorMessage());

                if (activity.newsList.isEmpty()) {
                    activity.manageNoNetView(activity.noInternetView);
                    activity.noInternetView.setVisibility(View.VISIBLE);
                    activity.noNetRetry.setVisibility(View.VISIBLE);
                } else {
                    activity.noInternetView.setVisibility(View.GONE);
                }

                AppUtils.showNoInternetDialog(activity);
            }
        } else {
            if (!res.getNews().isEmpty()) {
                for (CategoryNews n : res.getNews()) {
                    n.setParentId("SearchResults");
                    activity.newsList.add(n);
                }

                HashMap params = MapUtils.hashMapOf("Keyword", keyword);
                params.put("Sort by", sortBy);
                params.put("Start date", activity.fromDate);
                params.put("End date", activity.toDate);
                // Start index is logged before page moves on, so it records the offset of this
                // request: 0 for the first page, then 20 after a full page.
                params.put("Start index", activity.page);

                AppUtils.trackEvent("News Searched", params);

                // The next request starts after everything loaded so far.
                activity.page = activity.newsList.size();

                // Pages hold up to 20 items, so a shorter page is taken as the last one and stops
                // further loading.
                if (res.getNews().size() < 20) {
                    activity.newsAdapter.hasMoreItems = false;
                } else {
                    activity.newsAdapter.hasMoreItems = true;
                }

                activity.rvList.setVisibility(View.VISIBLE);
            } else {
                // An empty page ends paging; the no-match message appears only if nothing was
                // loaded earlier.
                activity.newsAdapter.hasMoreItems = false;

                if (activity.newsList.isEmpty()) {
                    activity.noSearchView.setVisibility(View.VISIBLE);
                    activity.noSearchLine.setText("Sorry, No matching words");
                } else {
                    activity.noSearchView.setVisibility(View.GONE);
                }
            }
        }

        // This tail runs for every response, including after a 401 retry has been started, so
        // loadingMore is cleared and the indicators are stopped in every case.
        activity.loadingMore = false;
        activity.newsAdapter.notifyDataSetChanged();
        activity.mSwipeRefresh.setEnabled(true);

        if (activity.mSwipeRefresh.isRefreshing()) {
            activity.mSwipeRefresh.setRefreshing(false);
        }

        activity.mShimmerLayout.stopShimmer();
        activity.mShimmerLayout.setVisibility(View.GONE);

        // Restores the load-more footer only when the request came from it.
        if (view != null) {
            ViewInflater.setVisibilities(view, R.id.load_more_progress, View.INVISIBLE, R.id.tv_load_more, View.VISIBLE);
        }
    }
}
