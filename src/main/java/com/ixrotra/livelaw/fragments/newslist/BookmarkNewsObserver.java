/*
 * Handles each bookmarked-news page response for NewsListFragmentTabEnhanced, reading and writing
 * the fragment's public fields (newsList, startIndex, isLoadingMore, sessionRetried, its adapter
 * and views) directly. A fresh load clears the list first, while a load-more (isLoadingMore true)
 * appends to it. A good page fills the list and advances the paging offset, an empty one shows the
 * no-bookmarks view, and a failure or non-401 error shows the no-network view and dialog. A 401
 * goes to the activity's session handling and re-requests the page once through bookmarksViewModel
 * with a fresh observer.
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

public final class BookmarkNewsObserver implements Observer
{
    /**
     * Its context must be a SubscriptionBaseActivity, or the casts below throw.
     */
    public final NewsListFragmentTabEnhanced fragment;
    /**
     * Stamped on every added item and reused for the 401 re-request.
     */
    public final String parentId;
    /**
     * View holding the load_more_progress and tv_load_more children; may be null, which skips the
     * reset at the end.
     */
    public final View anchorView;

    public BookmarkNewsObserver(NewsListFragmentTabEnhanced fragment, String parentId, View anchorView)
    {
        this.fragment = fragment;
        this.parentId = parentId;
        this.anchorView = anchorView;
    }

    @Override
    public final void onChanged(Object resObj)
    {
        // The Observer is raw, so any other value type arriving here throws ClassCastException.
        CategoryNewsListResponse response = (CategoryNewsListResponse) resObj;
        boolean retrying = false;
        // Clearing before the outcome is known means a failed fresh load leaves an empty list,
        // which the error branches treat as the cue to show the no-network view.
        if (!fragment.isLoadingMore) {
            fragment.newsList.clear();
        }

        // A failed load-more keeps its listed items visible and only hides the no-network view
        // before the dialog.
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
            // An error flag with a null code fails this test, and since String.valueOf(null) gives
            // "null" it then takes the toast path, not the 401 path.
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
                        // i counts every returned item, skipped or not, and the offset below adds
                        // the full response size, so 20 returned with 2 skipped adds 18 items but
                        // still moves startIndex by 20.
                        i++;
                    }
                    // A page shorter than 20 is taken as the last, so the footer is hidden;
                    // exactly 20 keeps it, even if the next page is empty.
                    if (response.getNews().size() < 20) {
                        fragment.newsAdapter.showFooter = false;
                    } else {
                        fragment.newsAdapter.showFooter = true;
                    }
                    fragment.newsRecyclerList.setVisibility(View.VISIBLE);
                    // Read before startIndex is advanced below, so this scrolls to the top only
                    // when the request began at offset 0.
                    if (fragment.startIndex == 0) {
                        fragment.
                                newsRecyclerList.smoothScrollToPosition(0);
                    }
                    // The next request starts after all items returned so far, e.g. 20 after one
                    // full page.
                    fragment.startIndex = (fragment.isLoadingMore ? fragment.startIndex : 0)
                            + response.getNews().size();
                } else {
                    // An empty page shows the no-bookmarks view only when nothing is listed, as
                    // after a fresh load.
                    fragment.newsAdapter.showFooter = false;
                    if (fragment.newsList.isEmpty()) {
                        fragment.noBookmarksView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.noBookmarksView.setVisibility(View.GONE);
                    }
                }
            } else {
                // String.valueOf accepts a null or non-string code, and the match on "401" ignores
                // case.
                if (String.valueOf(response.getErrorCodeResponse()).
                        equalsIgnoreCase("401")) {
                    ((SubscriptionBaseActivity) fragment.requireActivity())
                            .handleSessionExpired(response);
                    // Re-requests the same page with a new observer once the session is handled,
                    // a single time: without a session the request is refused again.
                    if (!fragment.sessionRetried) {
                        // Set before the new request, so a second 401 from the retry skips this
                        // block and falls through to the reset below.
                        fragment.sessionRetried = true;
                        // Leaves isLoadingMore and sessionRetried untouched until the retried
                        // observer finishes, so a load-more retry still appends.
                        retrying = true;
                        // Same parent and current startIndex, so the retry asks for the page that
                        // failed.
                        fragment.bookmarksViewModel.getNewsList(parentId,
                                fragment.startIndex).observe(fragment.getViewLifecycleOwner(),
                                new BookmarkNewsObserver(fragment, parentId, anchorView));
                    }
                } else {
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
            // Cleared once an outcome is final, so a later request may again retry a 401 once.
            fragment.sessionRetried = false;
        }
        // A full rebind, since the list may have been cleared and refilled, not only appended to.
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
