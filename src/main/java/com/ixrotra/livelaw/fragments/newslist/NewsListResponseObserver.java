/*
 * Applies one CategoryNewsListResponse to NewsListFragment's newsList and screen. The fragment's
 * isLoading flag marks a load-more, which appends and adds to the running offset; otherwise the
 * list is cleared and the offset counts from 0. A thrown failure or an error shows the no-network
 * view only when nothing is left listed, and a 401 goes to the activity's session-expiry handler
 * and calls loadNews again. Every path ends by redrawing the adapter and stopping the refresh,
 * shimmer and footer spinner.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.coupon.SubscriptionBaseActivity;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;
import app.core.AppUtils;

public final class NewsListResponseObserver implements Observer<CategoryNewsListResponse> {

    public final NewsListFragment fragment;
    /**
     * Stamped onto each kept item and reused when a 401 triggers another loadNews.
     */
    public final String parentId;
    /**
     * Load-more footer, or null; when set, its spinner and label are reset at the end of every
     * response.
     */
    public final View view;


    public NewsListResponseObserver(NewsListFragment fragment, String parentId, View view) {
        this.fragment = fragment;
        this.parentId = parentId;
        this.view = view;
    }

    @Override
    public void onChanged(CategoryNewsListResponse categoryNewsListResponse) {
        boolean retrying = false;
        // A fresh load clears the list before the outcome is known, so a failed refresh ends with
        // an empty list and the no-network view.
        if (!fragment.isLoading) {
            fragment.newsList.clear();
        }
        if (categoryNewsListResponse.isThrowable()) {
            if (fragment.newsList.isEmpty()) {
                ((SubscriptionBaseActivity) fragment.context).manageNoNetView(fragment.noInternetView);
                fragment.noInternetView.setVisibility(View.VISIBLE);
                fragment.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                fragment.noInternetView.setVisibility(View.GONE);
            }
        } else if (!categoryNewsListResponse.isError() && categoryNewsListResponse.getErrorCodeResponse() == null) {
            if (!categoryNewsListResponse.getNews().isEmpty()) {
                int i = 0;
                for (CategoryNews news : categoryNewsListResponse.getNews()) {
                    // The check runs only for the first five items of a page and only once 20 or
                    // more are listed; example: with 40 listed, indices 39 down to 35 are compared
                    // by news id, ignoring case.
                    if (i < 5) {
                        // Skip the first items of a page when they repeat one of the last five already listed
                        boolean isDuplicateItem = false;
                        if (fragment.newsList.size() >= 20) {
                            int e = fragment.newsList.size() - 1;
                            for (int j = e; j > e - 5; j--) {
                                if (fragment.newsList.get(j).getNewsId().equalsIgnoreCase(news.getNewsId())) {
                                    isDuplicateItem = true;
                                    break;
                                }
                            }
                        }
                        if (!isDuplicateItem) {
                            news.setParentId(parentId);
                            fragment.newsList.add(news);
                        }
                    } else {
                        news.setParentId(parentId);
                        fragment.newsList.add(news);
                    }
                    i++;
                }

                // page holds the offset of the next request: all items returned so far, kept or
                // skipped (a fresh load counts from 0), not a page number.
                fragment.page = (fragment.isLoading ? fragment.page : 0)
                        + categoryNewsListResponse.getNews().size();
                // A page of 20 or more keeps the load-more footer; example: a page of 12 turns it
                // off.
                fragment.adapter.hasMoreItems = categoryNewsListResponse.getNews().size() >= 20;
                fragment.newsRecyclerList.setVisibility(View.VISIBLE);
            } else {
                fragment.adapter.hasMoreItems = false;
                if (fragment.newsList.isEmpty()) {
                    fragment.noNewsView.setVisibility(View.VISIBLE);
                } else {
                    fragment.noNewsView.setVisibility(View.GONE);
                }
            }
        } else {
            // The code is compared as text, so a null code yields "null" and falls to the toast
            // branch.
            if (String.valueOf(categoryNewsListResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                ((SubscriptionBaseActivity) fragment.requireActivity()).handleSessionExpired(categoryNewsListResponse);
                // retrying leaves isLoading as the request set it, so the repeated loadNews
                // appends or replaces just as the failed one would have.
                retrying = true;
                fragment.loadNews(view, parentId);
            } else {
                AppUtils.showToast(fragment.getActivity(), categoryNewsListResponse.getErrorMessage());
                if (fragment.newsList.isEmpty()) {
                    ((SubscriptionBaseActivity) fragment.context).manageNoNetView(fragment.noInternetView);
                    fragment.noInternetView.setVisibility(View.VISIBLE);
                    fragment.noNetRetry.setVisibility(View.VISIBLE);
                } else {
                    fragment.noInternetView.setVisibility(View.GONE);
                }
            }
        }
        if (!retrying) {
            fragment.isLoading = false;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.mSwipeRefresh.setEnabled(true);
        if (fragment.mSwipeRefresh.isRefreshing()) {
            fragment.mSwipeRefresh.setRefreshing(false);
        }
        fragment.mShimmerLayout.stopShimmer();
        fragment.mShimmerLayout.setVisibility(View.GONE);
        if (view != null) {
            view.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(R.id.tv_load_more)).setVisibility(View.VISIBLE);
        }
    }
}
