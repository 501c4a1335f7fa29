/*
 * Handles each search response for SearchActivityTab and is the observer that search attaches.
 * Unless loadingMore is set, it first clears both newsList and gridItems. A thrown failure or a
 * non-401 error then shows the no-internet state, a 401 refreshes the session and calls search
 * again, and a success appends the news to both lists, pads the grid and advances startIndex.
 * Every path finishes by resetting loadingMore, redrawing the adapter, stopping the refresh and
 * shimmer, and restoring the load-more footer if one started the request.
 */
package com.ixrotra.livelaw.activities.search;

import helpers.ViewInflater;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import app.core.AppUtils;

import java.util.HashMap;

public final class SearchTabResultObserver implements Observer {

    /**
     * Captured per request, so the retry and the footer restore use the keyword and view that this
     * request was made with.
     */
    public final SearchActivityTab tab;
    public final String keyword;
    public final View view;

    public SearchTabResultObserver(SearchActivityTab tab, String keyword, View view) {
        this.tab = tab;
        this.keyword = keyword;
        this.view = view;
    }

    @Override
    public final void onChanged(Object p) {
        CategoryNewsListResponse res = (CategoryNewsListResponse) p;

        // Both lists are cleared together, so a fresh search drops earlier filler repeats as well
        // as earlier results.
        if (!tab.loadingMore) {
            tab.newsList.clear();
            tab.gridItems.clear();
        }

        if (res.isThrowable()) {
            // An empty newsList here means nothing is on screen, so the retry view replaces the
            // grid; after a failed load-more the earlier results stay.
            if (tab.newsList.isEmpty()) {
                tab.manageNoNetView(tab.noInternetView);
                tab.noInternetView.setVisibility(View.VISIBLE);
                tab.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                tab.noInternetView.setVisibility(View.GONE);
            }

            AppUtils.showNoInternetDialog(tab);
        } else if (res.isError() || res.getErrorCodeResponse() != null) {
            // A null code becomes "null" through String.valueOf and falls to the generic error
            // branch. Only 401 triggers the session refresh and a repeated search at the current
            // startIndex.
            if (String.valueOf(res.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                tab.handleSessionExpired(res);
                tab.search(view, keyword);
            } else {
                AppUtils.showToast(tab, res.getErrorMessage());

                if (tab.newsList.isEmpty()) {
                    tab.manageNoNetView(tab.noInternetView);
                    tab.noInternetView.setVisibility(View.VISIBLE);
                    tab.noNetRetry.setVisibility(View.VISIBLE);
                } else {
                    tab.noInternetView.setVisibility(View.GONE);
                }

                AppUtils.showNoInternetDialog(tab);
            }
        } else {
            if (!res.getNews().isEmpty()) {
                // Every item goes into both lists in the same order. Its parent id matches the
                // session key used when a result is opened.
                for (int k = 0; k < res.getNews().size(); k++) {
                    res.getNews().get(k).setParentId("SearchResults");
                    tab.newsList.add(res.getNews().get(k));
                    tab.gridItems.add(res.getNews().get(k));
                }

                // Fill the last grid row with randomly repeated results
                if (tab.gridItems.size() >= 20) {
                    // Once at least 20 items are in the grid, the last row is completed with
                    // random picks from newsList. For example, 20 items leave a remainder of 2, so
                    // one is added to make 21; 40 items leave 1, so two are added to make 42.
                    // Below 20 the last row is left short.
                    int remainder = tab.gridItems.size() % 3;
                    if (remainder % 3 != 0) {
                        int missing = 3 - remainder;
                        for (int i = 0; i < missing; i++) {
                            // Math.random() times size()-1, cast to int, gives an index from 0 up
                            // to size()-2; with 20 results that is 0 to 18.
                            tab.gridItems.add((CategoryNews) tab.newsList.get((int) (Math.random() * (tab.newsList.size() - 1) + 0.0)));
                        }
                    }
                }

                // Only the keyword is logged for this screen.
                HashMap<String, Object> params = new HashMap<>();
                params.put("Keyword", keyword);
                AppUtils.trackEvent("News Searched", params);

                // Counts only real results, not filler, so the next request starts after the last
                // result received: 20 after a first full page.
                tab.startIndex = tab.newsList.size();

                // A page shorter than 20 items is treated as the last one and hides the load-more
                // footer.
                if (res.getNews().size() < 20) {
                    tab.adapter.showLoadMore = false;
                } else {
                    tab.adapter.showLoadMore = true;
                }

                tab.rvList.setVisibility(View.VISIBLE);
            } else {
                // An empty page hides the footer; the no-match message shows only when nothing was
                // loaded before.
                tab.adapter.showLoadMore = false;

                if (tab.newsList.isEmpty()) {
                    tab.noSearchView.setVisibility(View.VISIBLE);
                    tab.noSearchLine.setText("Sorry, No matching words");
                } else {
                    tab.noSearchView.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every response, so loadingMore is always reset and the shimmer stopped,
        // including after a 401 retry has been started.
        tab.loadingMore = false;
        tab.adapter.notifyDataSetChanged();
        tab.mSwipeRefresh.setEnabled(true);

        if (tab.mSwipeRefresh.isRefreshing()) {
            tab.mSwipeRefresh.setRefreshing(false);
        }

        tab.mShimmerLayout.stopShimmer();
        tab.mShimmerLayout.setVisibility(View.GONE);

        // Only a load-more request passes its footer, which gets its label back in place of the
        // progress indicator.
        if (view != null) {
            ViewInflater.setVisibilities(view, R.id.load_more_progress, View.INVISIBLE, R.id.tv_load_more, View.VISIBLE);
        }
    }
}
