/*
 * Applies one CategoryNewsListResponse to NewsListFragmentTab, which holds three lists: newsItems
 * with every kept article, tabItems with the same articles after banner trimming and random
 * padding, and bannerItems. The fragment's isLoading flag marks a load-more, which appends;
 * otherwise all three lists are cleared first. Duplicate skipping, the 20-item page rule, the
 * offset kept in page and the error and 401 handling match NewsListResponseObserver, with the
 * banner step and padding added on success. Every path ends by setting isLoading, redrawing the
 * tab adapter and stopping the refresh, shimmer and footer spinner.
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

public final class NewsListTabResponseObserver implements Observer<CategoryNewsListResponse> {

    public final NewsListFragmentTab tab;
    public final String parentId;
    public final View view;

    public NewsListTabResponseObserver(NewsListFragmentTab tab, String parentId, View view) {
        this.tab = tab;
        this.parentId = parentId;
        this.view = view;
    }

    @Override
    public void onChanged(CategoryNewsListResponse categoryNewsListResponse) {
        // Becomes the final isLoading: false, unless a 401 retry is issued, when the request's own
        // mode is kept so the retry appends or replaces alike.
        boolean keepLoading = false;

        if (!tab.isLoading) {
            tab.newsItems.clear();
            tab.tabItems.clear();
            // bannerItems is cleared only here, so a load-more keeps the banner from the fresh
            // load.
            tab.bannerItems.clear();
        }

        if (categoryNewsListResponse.isThrowable()) {
            if (tab.newsItems.isEmpty()) {
                ((SubscriptionBaseActivity) tab.context).manageNoNetView(tab.noInternetView);
                tab.noInternetView.setVisibility(View.VISIBLE);
                tab.noNetRetry.setVisibility(View.VISIBLE);
            } else {
                tab.noInternetView.setVisibility(View.GONE);
            }
        } else if (!categoryNewsListResponse.isError() && categoryNewsListResponse.getErrorCodeResponse() == null) {
            if (!categoryNewsListResponse.getNews().isEmpty()) {
                int i = 0;
                for (CategoryNews news : categoryNewsListResponse.getNews()) {
                    if (i < 5) {
                        // Skip the first items of a page when they repeat one of the last five already listed
                        boolean isDuplicateItem = false;
                        // Checked only for the first five items of a page once 20 or more are
                        // listed; example: with 40 listed, indices 39 down to 35 are compared by
                        // news id, ignoring case.
                        if (tab.newsItems.size() >= 20) {
                            int e = tab.newsItems.size() - 1;
                            for (int j = e; j > e - 5; j--) {
                                if (tab.newsItems.get(j).getNewsId().equalsIgnoreCase(news.getNewsId())) {
                                    isDuplicateItem = true;
                                    break;
                                }
                            }
                        }

                        if (!isDuplicateItem) {
                            news.setParentId(parentId);
                            tab.newsItems.add(news);
                            tab.tabItems.add(news);
                        }
                    } else {
                        news.setParentId(parentId);
                        tab.newsItems.add(news);
                        tab.tabItems.add(news);
                    }
                    i++;
                }

                // In tablet portrait, items 1 and 2 are copied to the banner, and item 2 is then
                // removed from tabItems while item 1 stays. This runs only after a fresh load, not
                // after appended pages.
                if (!tab.isLoading && tab.context.getResources().getBoolean(R.bool.isTablet) && tab.context.getResources().getBoolean(R.bool.isPortrait) && tab.tabItems.size() > 2) {
                    tab.bannerItems.clear();
                    // Example: tabItems A, B, C, D becomes A, B, D, with B and C in the banner.
                    tab.bannerItems.add(tab.tabItems.get(1));
                    tab.bannerItems.add(tab.tabItems.get(2));
                    tab.tabItems.remove(2);
                }
                // Pad the list with random items so the entries after the last marker come in groups of three
                if (tab.newsItems.size() >= 20) {
                    // Markers are where (l - 15) % 10 is 0, that is 5, 15, 25, 35 and on, since
                    // Java's remainder of -10 is 0. The scan starts at tab.page, which still holds
                    // the offset from before this response, and preLive > 15 ignores 5 and 15.
                    // Example: page 20 and 42 tabItems give markers 25 and 35, preLive 35 and (42
                    // - 35 - 1) % 3 = 0, so nothing is added.
                    if (tab.tabItems.size() > 20) {
                        int preLive = 0;
                        for (int l = tab.page; l < tab.tabItems.size(); l++) {
                            if ((l - 15) % 10 == 0) {
                                preLive = l;
                            }
                        }
                        if (preLive > 15) {
                            int remainder = (tab.tabItems.size() - preLive - 1) % 3;
                            if (remainder != 0) {
                                int toSupplement = 3 - remainder;
                                for (int k = 0; k < toSupplement; k++) {
                                    // The cast truncates Math.random() * (size - 1), giving an
                                    // index from 0 to size - 2; example: with 40 newsItems, 0 to
                                    // 38.
                                    tab.tabItems.add(tab.newsItems.get((int) (0 + (Math.random() * (tab.newsItems.size() - 1 - 0)))));
                                }
                            }
                        }
                    } else {
                        // With 20 or fewer tabItems the count after index 15 is size - 16;
                        // example: a fresh 20-item page gives (20 - 16) % 3 = 1, so two random
                        // items are added, making 22.
                        int remainder = (tab.tabItems.size() - 16) % 3;
                        if (remainder != 0) {
                            int toSupplement = 3 - remainder;
                            for (int k = 0; k < toSupplement; k++) {
                                tab.tabItems.add(tab.newsItems.get((int) (0 + (Math.random() * (tab.newsItems.size() - 1 - 0)))));
                            }
                        }
                    }
                }
                // The offset counts all items returned so far, kept or skipped (a fresh load counts
                // from 0), so padding and banner removal do not shift the next request.
                tab.page = (tab.isLoading ? tab.page : 0) + categoryNewsListResponse.getNews().size();
                // A page of 20 or more keeps the load-more footer shown.
                tab.tabAdapter.showLoadMore = categoryNewsListResponse.getNews().size() >= 20;
                tab.newsRecyclerList.setVisibility(View.VISIBLE);

            } else {
                tab.tabAdapter.showLoadMore = false;
                if (tab.newsItems.isEmpty()) {
                    tab.noNewsView.setVisibility(View.VISIBLE);
                } else {
                    tab.noNewsView.setVisibility(View.GONE);
                }
            }
        } else {
            // The code is compared as text, so a null code yields "null" and falls to the toast
            // branch.
            if (String.valueOf(categoryNewsListResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                ((SubscriptionBaseActivity) tab.requireActivity()).handleSessionExpired(categoryNewsListResponse);
                keepLoading = tab.isLoading;
                tab.loadNews(view, parentId);
            } else {
                AppUtils.showToast(tab.getActivity(), categoryNewsListResponse.getErrorMessage());
                if (tab.newsItems.isEmpty()) {
                    ((SubscriptionBaseActivity) tab.context).manageNoNetView(tab.noInternetView);
                    tab.noInternetView.setVisibility(View.VISIBLE);
                    tab.noNetRetry.setVisibility(View.VISIBLE);
                } else {
                    tab.noInternetView.setVisibility(View.GONE);
                }
            }
        }
        tab.isLoading = keepLoading;
        tab.tabAdapter.notifyDataSetChanged();
        tab.mSwipeRefresh.setEnabled(true);
        if (tab.mSwipeRefresh.isRefreshing()) {
            tab.mSwipeRefresh.setRefreshing(false);
        }
        tab.mShimmerLayout.stopShimmer();
        tab.mShimmerLayout.setVisibility(View.GONE);
        if (view != null) {
            view.findViewById(R.id.load_more_progress).setVisibility(View.INVISIBLE);
            ((TextView) view.findViewById(R.id.tv_load_more)).setVisibility(View.VISIBLE);
        }
    }
}
