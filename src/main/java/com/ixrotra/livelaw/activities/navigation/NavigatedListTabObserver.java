/*
 * Applies each list response to NavigatedListActivityTab, which keeps three lists. newsList holds
 * every kept item; featuredList holds the same items plus random padding; gridList is rebuilt from
 * featuredList on fresh tablet-portrait loads. A fresh load clears newsList and featuredList. The
 * response then leads to a network-failure view, an error toast (a 401 instead goes to session
 * handling and a reload), a batch appended to both lists, or an empty-state view. The tail sets
 * isLoadingMore, redraws gridAdapter, and stops the refresh, shimmer and footer progress.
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

import java.util.ArrayList;

public final class NavigatedListTabObserver implements Observer {
    public final NavigatedListActivityTab tab;
    public final String parentId;
    public final View view;

    public NavigatedListTabObserver(NavigatedListActivityTab navigatedListActivityTab, String parentId, View view) {
        this.tab = navigatedListActivityTab;
        this.parentId = parentId;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        NavigatedListActivityTab navigatedListActivityTab = this.tab;
        CategoryNewsListResponse categoryNewsListResponse = (CategoryNewsListResponse) obj;
        // Captured before any change. It decides whether the lists are cleared, whether the grid
        // split runs, whether page carries forward, and the final flag value.
        boolean wasLoadingMore = navigatedListActivityTab.isLoadingMore;
        ArrayList arrayList = navigatedListActivityTab.featuredList;
        if (!wasLoadingMore) {
            navigatedListActivityTab.newsList.clear();
            arrayList.clear();
        }
        boolean isThrowable = categoryNewsListResponse.isThrowable();
        View loadMoreView = this.view;
        boolean retrying = false;
        if (isThrowable) {
            if (navigatedListActivityTab.newsList.isEmpty()) {
                navigatedListActivityTab.manageNoNetView(navigatedListActivityTab.noInternetView);
                navigatedListActivityTab.noInternetView.setVisibility(0);
                navigatedListActivityTab.noNetRetry.setVisibility(0);
            } else {
                navigatedListActivityTab.noInternetView.setVisibility(8);
            }
            AppUtils.showNoInternetDialog(navigatedListActivityTab);
        } else if (categoryNewsListResponse.isError() || categoryNewsListResponse.getErrorCodeResponse() != null) {
            // A null code becomes the string "null", so an error without a code is shown as a
            // plain toast.
            if (String.valueOf(categoryNewsListResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                navigatedListActivityTab.handleSessionExpired(categoryNewsListResponse);
                // On the bookmarks page retrying stays false, so the tail clears isLoadingMore
                // even though a reload is requested.
                retrying = !"BookmarksPage".equalsIgnoreCase(navigatedListActivityTab.catCode);
                String category = this.parentId;
                navigatedListActivityTab.loadNews(loadMoreView, category);
            } else {
                AppUtils.showToast(navigatedListActivityTab, categoryNewsListResponse.getErrorMessage());
                if (navigatedListActivityTab.newsList.isEmpty()) {
                    navigatedListActivityTab.manageNoNetView(navigatedListActivityTab.noInternetView);
                    navigatedListActivityTab.noInternetView.setVisibility(0);
                    navigatedListActivityTab.noNetRetry.setVisibility(0);
                } else {
                    navigatedListActivityTab.noInternetView.setVisibility(8);
                }
                AppUtils.showNoInternetDialog(navigatedListActivityTab);
            }
        } else if (!categoryNewsListResponse.getNews().isEmpty()) {
            String category = this.parentId;
            int count = 0;
            for (CategoryNews categoryNews : categoryNewsListResponse.getNews()) {
                if (count < 5) {
                    // Skip items already among the last five loaded
                    int size = navigatedListActivityTab.newsList.size();
                    CategoryNews duplicate = null;
                    // Only the first five incoming items are checked, and only once newsList holds
                    // 20 or more. Example: with 20 items, indexes 19 down to 15 are compared.
                    if (size >= 20) {
                        int lastIndex = navigatedListActivityTab.newsList.size() - 1;
                        int index = lastIndex;
                        while (index > lastIndex - 5) {
                            if (((CategoryNews) navigatedListActivityTab.newsList.get(index)).getNewsId().equalsIgnoreCase(categoryNews.getNewsId())) {
                                duplicate = categoryNews;
                            }
                            index--;
                        }
                    }
                    if (duplicate == null) {
                        categoryNews.setParentId(category);
                        navigatedListActivityTab.newsList.add(categoryNews);
                        // Kept items go into both lists, so before the split and the padding,
                        // featuredList matches newsList item for item.
                        arrayList.add(categoryNews);
                    }
                } else {
                    categoryNews.setParentId(category);
                    navigatedListActivityTab.newsList.add(categoryNews);
                    arrayList.add(categoryNews);
                }
                count++;
            }
            // On tablet portrait with more than two items, gridList is rebuilt from featuredList
            // indexes 1 and 2, and then only index 2 is dropped. Index 1 therefore stays in
            // featuredList too. This runs on fresh loads only.
            if (!wasLoadingMore && navigatedListActivityTab.getResources().getBoolean(R.bool.isTablet) && navigatedListActivityTab.getResources().getBoolean(R.bool.isPortrait) && arrayList.size() > 2) {
                ArrayList gridItems = navigatedListActivityTab.gridList;
                gridItems.clear();
                // Example: featuredList [A, B, C, D] gives gridList [B, C] and leaves featuredList
                // as [A, B, D].
                gridItems.add((CategoryNews) arrayList.get(1));
                gridItems.add((CategoryNews) arrayList.get(2));
                arrayList.remove(2);
            }
            // Pad the list to a multiple of three with random items
            if (navigatedListActivityTab.newsList.size() >= 20) {
                // Example: in landscape, 23 items give a count of 21, which divides by 3, so
                // nothing is added. In portrait, 23 gives 23 % 3 = 2, so one random item is added.
                int itemCount = navigatedListActivityTab.getResources().getBoolean(R.bool.isPortrait) ? navigatedListActivityTab.newsList.size() : navigatedListActivityTab.newsList.size() - 2;
                if (itemCount % 3 % 3 != 0) {
                    int fillCount = 3 - (itemCount % 3);
                    for (int added = 0; added < fillCount; added++) {
                        double random = Math.random();
                        // Picks come from newsList but go into featuredList only. The truncated
                        // index is at most size minus 2.
                        arrayList.add(navigatedListActivityTab.newsList.get((int) (random * ((double) (navigatedListActivityTab.newsList.size() - 1)))));
                    }
                }
            }
            // The count of items returned so far, kept or skipped (a fresh load counts from 0), so
            // padding is not counted.
            navigatedListActivityTab.page = (wasLoadingMore ? navigatedListActivityTab.page : 0)
                    + categoryNewsListResponse.getNews().size();
            // A batch of fewer than 20 is treated as the last one and turns the grid's load-more
            // footer off.
            if (categoryNewsListResponse.getNews().size() < 20) {
                navigatedListActivityTab.gridAdapter.showLoadMore = false;
            } else {
                navigatedListActivityTab.gridAdapter.showLoadMore = true;
            }
            navigatedListActivityTab.newsRecyclerList.setVisibility(0);
        } else {
            // An empty batch turns load-more off. When no items remain, catCode picks the empty
            // view; when earlier items remain, both empty views are hidden.
            navigatedListActivityTab.gridAdapter.showLoadMore = false;
            if (navigatedListActivityTab.newsList.isEmpty()) {
                if ("BookmarksPage".equalsIgnoreCase(navigatedListActivityTab.catCode)) {
                    navigatedListActivityTab.noBookmarksView.setVisibility(0);
                    navigatedListActivityTab.noNewsView.setVisibility(8);
                } else {
                    navigatedListActivityTab.noNewsView.setVisibility(0);
                    navigatedListActivityTab.noBookmarksView.setVisibility(8);
                }
            } else {
                navigatedListActivityTab.noNewsView.setVisibility(8);
                navigatedListActivityTab.noBookmarksView.setVisibility(8);
            }
        }
        // Reset after every branch; after a 401 retry a load-more stays marked as loading.
        navigatedListActivityTab.isLoadingMore = retrying && wasLoadingMore;
        // gridAdapter is the only adapter notified here, and this happens after every branch.
        navigatedListActivityTab.gridAdapter.notifyDataSetChanged();
        navigatedListActivityTab.mSwipeRefresh.setEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout = navigatedListActivityTab.mSwipeRefresh;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        navigatedListActivityTab.mShimmerLayout.stopShimmer();
        navigatedListActivityTab.mShimmerLayout.setVisibility(8);
        if (loadMoreView != null) {
            // Skipped when no footer view was given. The values reverse the toggle
            // NavigatedListTabListener makes on a load-more click.
            ViewInflater.toggleVisibility(loadMoreView, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
        }
    }
}
