/*
 * Handles each category-news page response for NewsListFragmentTabEnhanced, writing into the
 * fragment's shared list, paging offset, load-more flag and views. A fresh load clears the list, a
 * load-more appends, and the first five items of each page are checked against recent news before
 * being added. An empty page shows the no-news view with the category message, while failures and
 * non-401 errors show the no-network view. On a 401 the activity handles the session and the same
 * page is requested again through categoryViewModel.remoteSource with a new observer, with no
 * limit on how often.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import helpers.ViewInflater;

import app.core.AppUtils;

public final class CategoryNewsObserver implements Observer
{
    public final NewsListFragmentTabEnhanced fragment;
    /**
     * Category id stamped on each added item and sent with the 401 re-request.
     */
    public final String parentId;
    /**
     * May be null; only a non-null view gets its load-more spinner and label reset.
     */
    public final View anchorView;

    public CategoryNewsObserver(NewsListFragmentTabEnhanced fragment, String parentId, View anchorView)
    {
        this.fragment = fragment;
        this.parentId = parentId;
        this.anchorView = anchorView;
    }

    @Override
    public final void onChanged(Object resObj)
    {
        // The raw Observer means a value of any other type throws ClassCastException here.
        CategoryNewsListResponse response = (CategoryNewsListResponse) resObj;
        boolean retrying = false;
        // A failed fresh load therefore ends with an empty list, which selects the no-network view
        // below.
        if (!fragment.isLoadingMore) {
            fragment.newsList.clear();
        }
        // A thrown failure only switches the no-network view; no dialog is raised here.
        if (response.isThrowable()) {
            if (fragment.newsList.isEmpty()) {
                ((SubscriptionBaseActivity) fragment.context).
                        manageNoNetView(fragment.noInternetView);
                fragment.noInternetView.setVisibility(View.VISIBLE);
                fragment.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                fragment.noInternetView.setVisibility(View.GONE);
            }
        } else {
            // Both checks must pass; an error flag with a null code reaches the else branch as the
            // string "null" and takes the toast path.
            if (!response.isError() && response.getErrorCodeResponse() == null) {
                if (!response.getNews().isEmpty()) {
                    int i = 0;
                    // The first five items are skipped when the fragment already lists them
                    for (CategoryNews categoryNews : response.getNews()) {
                        if (i < 5) {
                            if (!NewsListFragmentTabEnhanced.
                                    containsRecentNews(fragment, categoryNews)) {
                                categoryNews.setParentId(parentId);
                                fragment.newsList.add(categoryNews);
                            }
                        } else {
                            categoryNews.setParentId(parentId);
                            fragment.newsList.add(categoryNews);
                        }
                        // Counts skipped items too, as the offset below counts the full response
                        // size, not what was added.
                        i++;
                    }
                    // 20 matches the page size requested in the retry below; a full page keeps the
                    // footer for another load.
                    if (response.getNews().size() >= 20) {
                        fragment.newsAdapter.showFooter = true;
                    } else {
                        fragment.newsAdapter.showFooter = false;
                    }
                    fragment.newsRecyclerList.setVisibility(View.VISIBLE);
                    // Checked before startIndex is advanced, so only a request that began at
                    // offset 0 scrolls to the top.
                    if (fragment.startIndex == 0) {
                        fragment.
                                newsRecyclerList.smoothScrollToPosition(0);
                    }
                    // The next request starts after all items returned so far (a fresh load counts
                    // from 0), e.g. 40 after two full pages.
                    fragment.startIndex = (fragment.isLoadingMore ? fragment.startIndex : 0)
                            + response.getNews().size();
                } else {
                    // No items means no further page, so the footer goes in every case.
                    fragment.newsAdapter.showFooter = false;
                    if (fragment.newsList.isEmpty()) {
                        fragment.noNewsView.setVisibility(View.VISIBLE);
                        fragment.ivNoNews.setImageResource(R.drawable.no_news);
                        // Text and image are set on each show because the same view also serves
                        // other result kinds.
                        fragment.tvNoNews.setText("No news available for selected category!");
                    } else {
                        fragment.noNewsView.setVisibility(View.GONE);
                    }
                }
            } else {
                // The code is turned into a string, so null or numeric codes compare safely with
                // "401", ignoring case.
                if (String.valueOf(response.getErrorCodeResponse()).
                        equalsIgnoreCase("401")) {
                    ((SubscriptionBaseActivity) fragment.requireActivity())
                            .handleSessionExpired(response);
                    // Keeps isLoadingMore set so a load-more retry appends instead of clearing the
                    // list.
                    retrying = true;
                    // Asks for the failed page again with page size 20; each new 401 repeats this
                    // step.
                    fragment.categoryViewModel.remoteSource.loadCategoryNews(parentId,
                            fragment.startIndex, 20).observe(fragment.getViewLifecycleOwner(),
                            new CategoryNewsObserver(fragment, parentId, anchorView));
                } else {
                    // Any other error shows the server message, then gets the same no-network
                    // handling as a thrown failure.
                    AppUtils.showToast(fragment.getActivity(), response.getErrorMessage());
                    if (fragment.newsList.isEmpty()) {
                        ((SubscriptionBaseActivity) fragment.context).
                                manageNoNetView(fragment.noInternetView);
                        fragment.noInternetView.setVisibility(View.VISIBLE);
                        fragment.noNetRetry.setVisibility(View.VISIBLE);
                    } else {
                        fragment.noInternetView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Runs after every outcome, so the refresh, shimmer and footer states are always reset; a
        // load-more stays marked while its 401 retry is pending.
        if (!retrying) {
            fragment.isLoadingMore = false;
        }
        // Full rebind, since the list may have been cleared as well as extended.
        fragment.newsAdapter.notifyDataSetChanged();
        fragment.mSwipeRefresh.setEnabled(true);
        if (fragment.mSwipeRefresh.isRefreshing()) {
            fragment.mSwipeRefresh.setRefreshing(false);
        }
        fragment.mShimmerLayout.stopShimmer();
        fragment.mShimmerLayout.setVisibility(View.GONE);
        // Hides the load-more spinner and restores its label when a footer view was given.
        if (anchorView != null) {
            ViewInflater.setVisibilities(anchorView, R.id.load_more_progress, View.INVISIBLE,
                    R.id.tv_load_more, View.VISIBLE);
        }
    }
}
