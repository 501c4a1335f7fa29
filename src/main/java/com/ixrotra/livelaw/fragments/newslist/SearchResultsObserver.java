/*
 * Handles each tag search response for NewsListFragmentTabEnhanced, filling the fragment's shared
 * list and paging offset and switching its views. Results are stamped with the fixed parent id
 * "SearchResults", while the tag held in parentId goes to a "Tags viewed" tracking event and to
 * the 401 retry. Unlike the other feeds, no item is filtered and the next offset is the list's own
 * size. A 401 passes the response to the activity's session handling and hands the retry to the
 * fragment's loadTagNews with the same anchor and tag.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.view.View;

import androidx.lifecycle.Observer;

import app.coupon.SubscriptionBaseActivity;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

import java.util.HashMap;

import helpers.ViewInflater;

import app.core.AppUtils;

public final class SearchResultsObserver implements Observer
{
    public final NewsListFragmentTabEnhanced fragment;
    /**
     * The tag being shown; it is not stamped on the items.
     */
    public final String parentId;
    /**
     * May be null; only then is the load-more spinner reset skipped.
     */
    public final View anchorView;

    public SearchResultsObserver(NewsListFragmentTabEnhanced fragment, String parentId, View anchorView)
    {
        this.fragment = fragment;
        this.parentId = parentId;
        this.anchorView = anchorView;
    }

    @Override
    public final void onChanged(Object resObj)
    {
        // A value of any other type throws ClassCastException, as the Observer is raw.
        CategoryNewsListResponse response = (CategoryNewsListResponse) resObj;
        boolean retrying = false;
        // A failed fresh load thus leaves an empty list, which selects the no-network view below.
        if (!fragment.isLoadingMore) {
            fragment.newsList.clear();
        }

        if (response.isThrowable()) {
            if (fragment.newsList.isEmpty()) {
                ((SubscriptionBaseActivity) fragment.context).
                        manageNoNetView(fragment.noInternetView);
                fragment.noInternetView.setVisibility(View.VISIBLE);
                fragment.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                fragment.noInternetView.setVisibility(View.GONE);
            }
            AppUtils.showNoInternetDialog(fragment.context);
        } else {
            // An error flag with a null code fails here and reaches the toast path as the string
            // "null".
            if (!response.isError() && response.getErrorCodeResponse() == null) {
                if (!response.getNews().isEmpty()) {
                    for (CategoryNews categoryNews : response.getNews()) {
                        categoryNews.setParentId("SearchResults");
                        fragment.newsList.add(categoryNews);
                    }
                    HashMap<String, Object> props = new HashMap<>();
                    props.put("Tag", parentId);
                    // Fires once per non-empty page, including each load-more page.
                    AppUtils.trackEvent("Tags viewed", props);
                    // A page shorter than 20 is treated as the last, hiding the footer.
                    if (response.getNews().size() < 20) {
                        fragment.newsAdapter.showFooter = false;
                    } else {
                        fragment.newsAdapter.showFooter = true;
                    }
                    fragment.newsRecyclerList.setVisibility(View.VISIBLE);
                    // startIndex still holds the request's offset here, so only a first page
                    // scrolls to the top.
                    if (fragment.startIndex == 0) {
                        fragment.
                                newsRecyclerList.smoothScrollToPosition(0);
                    }
                    // With nothing skipped, the list size is the next offset: a first page of 20
                    // plus a load-more of 7 gives 27.
                    fragment.startIndex = fragment.newsList.size();
                } else {
                    fragment.newsAdapter.showFooter = false;
                    // Shows the no-results view only when the list is empty, as after a fresh
                    // load.
                    if (fragment.newsList.isEmpty()) {
                        fragment.noNewsView.setVisibility(View.VISIBLE);
                        fragment.ivNoNews.setImageResource(R.drawable.no_search_results);
                        fragment.tvNoNews.setText("No results available!");
                    } else {
                        fragment.noNewsView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (String.valueOf(response.getErrorCodeResponse()).
                        equalsIgnoreCase("401")) {
                    ((SubscriptionBaseActivity) fragment.requireActivity())
                            .handleSessionExpired(response);
                    // Keeps isLoadingMore so a load-more retry appends to the existing results.
                    retrying = true;
                    // Repeats on every 401, with no count kept.
                    fragment.loadTagNews(anchorView, parentId);
                } else {
                    // Any other error shows the server message, then the same no-network handling
                    // and dialog as a thrown failure.
                    AppUtils.showToast(fragment.requireActivity(), response.getErrorMessage());
                    if (fragment.newsList.isEmpty()) {
                        ((SubscriptionBaseActivity) fragment.context).
                                manageNoNetView(fragment.noInternetView);
                        fragment.noInternetView.setVisibility(View.VISIBLE);
                        fragment.noNetRetry.setVisibility(View.VISIBLE);
                    } else {
                        fragment.noInternetView.setVisibility(View.GONE);
                    }
                    AppUtils.showNoInternetDialog(fragment.context);
                }
            }
        }
        // Runs after every outcome, so the refresh, shimmer and footer states always reset; a
        // load-more stays marked while its 401 retry is pending.
        if (!retrying) {
            fragment.isLoadingMore = false;
        }
        // Full rebind, since the list may have been cleared and refilled.
        fragment.newsAdapter.notifyDataSetChanged();
        fragment.mSwipeRefresh.setEnabled(true);
        if (fragment.mSwipeRefresh.isRefreshing()) {
            fragment.mSwipeRefresh.setRefreshing(false);
        }
        fragment.mShimmerLayout.stopShimmer();
        fragment.mShimmerLayout.setVisibility(View.GONE);
        // Hides the load-more spinner and shows its label again.
        if (anchorView != null) {
            ViewInflater.setVisibilities(anchorView, R.id.load_more_progress, View.INVISIBLE,
                    R.id.tv_load_more, View.VISIBLE);
        }
    }
}
