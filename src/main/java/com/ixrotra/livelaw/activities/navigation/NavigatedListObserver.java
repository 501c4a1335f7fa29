/*
 * Applies each news list response to NavigatedListActivity. Unless a load-more is in progress,
 * newsList is cleared first. The response then leads to a network-failure view, an error toast (a
 * 401 instead goes to session handling and a reload through loadNews), a batch appended to
 * newsList, or an empty-state view. Unlike the tab observers it keeps one list, with no padding
 * and no featured items. The tail redraws the adapter, stops swipe refresh and the shimmer, resets
 * the footer, and clears isLoadingMore except while a 401 reload is pending.
 */
package com.ixrotra.livelaw.activities.navigation;

import helpers.ViewInflater;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import app.core.AppUtils;

/**
 * Holds the target activity, the parentId stamped on kept items and reused for a 401 reload, and
 * the footer view, which may be null.
 */
public final class NavigatedListObserver implements Observer {
    public final NavigatedListActivity activity;
    public final String parentId;
    public final View view;

    public NavigatedListObserver(NavigatedListActivity navigatedListActivity, String parentId, View view) {
        this.activity = navigatedListActivity;
        this.parentId = parentId;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigatedListActivity navigatedListActivity = this.activity;
        CategoryNewsListResponse categoryNewsListResponse = (CategoryNewsListResponse) obj;
        // isLoadingMore is read here and again when page is computed. Both reads come before the
        // tail resets the flag.
        if (!navigatedListActivity.isLoadingMore) {
            navigatedListActivity.newsList.clear();
        }
        boolean isThrowable = categoryNewsListResponse.isThrowable();
        View loadMoreView = this.view;
        boolean retrying = false;
        if (isThrowable) {
            if (navigatedListActivity.newsList.isEmpty()) {
                navigatedListActivity.manageNoNetView(navigatedListActivity.noInternetView);
                navigatedListActivity.noInternetView.setVisibility(0);
                navigatedListActivity.noNetRetry.setVisibility(0);
            } else {
                navigatedListActivity.noInternetView.setVisibility(8);
            }
            AppUtils.showNoInternetDialog(navigatedListActivity);
        } else if (categoryNewsListResponse.isError() || categoryNewsListResponse.getErrorCodeResponse() != null) {
            // A null code becomes the string "null", so an isError response without a code shows
            // the toast rather than going to session handling.
            if (String.valueOf(categoryNewsListResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                navigatedListActivity.handleSessionExpired(categoryNewsListResponse);
                // On the bookmarks page retrying stays false, so the tail clears isLoadingMore
                // even though a reload has just been requested.
                retrying = !"BookmarksPage".equalsIgnoreCase(navigatedListActivity.categoryCode);
                String category = this.parentId;
                navigatedListActivity.loadNews(loadMoreView, category);
            } else {
                AppUtils.showToast(navigatedListActivity, categoryNewsListResponse.getErrorMessage());
                if (navigatedListActivity.newsList.isEmpty()) {
                    navigatedListActivity.manageNoNetView(navigatedListActivity.noInternetView);
                    navigatedListActivity.noInternetView.setVisibility(0);
                    navigatedListActivity.noNetRetry.setVisibility(0);
                } else {
                    navigatedListActivity.noInternetView.setVisibility(8);
                }
                AppUtils.showNoInternetDialog(navigatedListActivity);
            }
        } else if (!categoryNewsListResponse.getNews().isEmpty()) {
            String category = this.parentId;
            int count = 0;
            for (CategoryNews categoryNews : categoryNewsListResponse.getNews()) {
                // Only the first five incoming items are checked, and only once newsList has at
                // least 20. Example: with 20 items, lastIndex is 19, so indexes 19 down to 15 are
                // compared. The sixth and later incoming items are added without any check.
                if (count < 5) {
                    // Skip items already among the last five loaded
                    int size = navigatedListActivity.newsList.size();
                    CategoryNews duplicate = null;
                    if (size >= 20) {
                        int lastIndex = navigatedListActivity.newsList.size() - 1;
                        int index = lastIndex;
                        while (index > lastIndex - 5) {
                            if (((CategoryNews) navigatedListActivity.newsList.get(index)).getNewsId().equalsIgnoreCase(categoryNews.getNewsId())) {
                                duplicate = categoryNews;
                            }
                            index--;
                        }
                    }
                    if (duplicate == null) {
                        // Kept items are stamped with this request's parentId. The item tap
                        // handler later uses that id as its cache key.
                        categoryNews.setParentId(category);
                        navigatedListActivity.newsList.add(categoryNews);
                    }
                } else {
                    categoryNews.setParentId(category);
                    navigatedListActivity.newsList.add(categoryNews);
                }
                count++;
            }
            // This is the count of items returned so far, kept or skipped (a fresh load counts
            // from 0), not a page number.
            navigatedListActivity.page = (navigatedListActivity.isLoadingMore ? navigatedListActivity.page : 0)
                    + categoryNewsListResponse.getNews().size();
            // A batch of fewer than 20 is treated as the last one, which turns hasMoreItems off. A
            // full batch of 20 or more leaves load-more available.
            if (categoryNewsListResponse.getNews().size() < 20) {
                navigatedListActivity.newsAdapter.hasMoreItems = false;
            } else {
                navigatedListActivity.newsAdapter.hasMoreItems = true;
            }
            navigatedListActivity.newsRecyclerList.setVisibility(0);
        } else {
            // An empty batch turns hasMoreItems off. When no items remain, categoryCode picks the
            // bookmarks or the news empty view; when earlier items remain from a load-more, both
            // are hidden.
            navigatedListActivity.newsAdapter.hasMoreItems = false;
            if (navigatedListActivity.newsList.isEmpty()) {
                if ("BookmarksPage".equalsIgnoreCase(navigatedListActivity.categoryCode)) {
                    navigatedListActivity.noBookmarksView.setVisibility(0);
                    navigatedListActivity.noNewsView.setVisibility(8);
                } else {
                    navigatedListActivity.noNewsView.setVisibility(0);
                    navigatedListActivity.noBookmarksView.setVisibility(8);
                }
            } else {
                navigatedListActivity.noNewsView.setVisibility(8);
                navigatedListActivity.noBookmarksView.setVisibility(8);
            }
        }
        // Reset after every branch, except while the 401 retry is still pending.
        if (!retrying) {
            navigatedListActivity.isLoadingMore = false;
        }
        // These steps run whichever branch was taken, so the refresh spinner and the shimmer are
        // stopped after errors too.
        navigatedListActivity.newsAdapter.notifyDataSetChanged();
        navigatedListActivity.mSwipeRefresh.setEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout = navigatedListActivity.mSwipeRefresh;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        navigatedListActivity.mShimmerLayout.stopShimmer();
        navigatedListActivity.mShimmerLayout.setVisibility(8);
        if (loadMoreView != null) {
            // Skipped when no footer view was given. The values are the reverse of the toggle
            // NavigatedListActivityListener makes on a load-more click.
            ViewInflater.toggleVisibility(loadMoreView, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
        }
    }
}
