/*
 * Applies each list response to BookmarksListActivityTab. A fresh load, where loading was false,
 * first clears categoryList and articleList. The response then leads to one of four outcomes: a
 * network-failure view, an error toast (a 401 instead goes to session handling and a reload
 * through loadArticles), a batch appended to both lists, or an empty-state view. categoryList
 * holds only kept items, while articleList may also get random repeats as padding. Whatever the
 * outcome, the shared tail sets the loading flag, redraws the adapter, stops swipe refresh and the
 * shimmer, and resets the load-more footer.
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

/**
 * Each instance serves one request and holds three things: the tab to update, the parent id
 * stamped on kept items and reused for a 401 reload, and the footer view, which the tail
 * null-checks.
 */
public final class BookmarksListObserver implements Observer {
    public final BookmarksListActivityTab tab;
    public final String parentId;
    public final View view;

    public BookmarksListObserver(BookmarksListActivityTab bookmarksListActivityTab, String parentId, View view) {
        this.tab = bookmarksListActivityTab;
        this.parentId = parentId;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        BookmarksListActivityTab bookmarksListActivityTab = this.tab;
        CategoryNewsListResponse categoryNewsListResponse = (CategoryNewsListResponse) obj;
        // Captured before anything changes, because the tail overwrites loading. The snapshot
        // decides whether earlier items survive, whether page carries forward, and what the final
        // flag becomes.
        boolean wasLoading = bookmarksListActivityTab.loading;
        ArrayList arrayList = bookmarksListActivityTab.articleList;
        if (!wasLoading) {
            bookmarksListActivityTab.categoryList.clear();
            arrayList.clear();
        }
        boolean isThrowable = categoryNewsListResponse.isThrowable();
        View loadMoreView = this.view;
        boolean retrying = false;
        // The branches exclude each other and are tested in this order, so a throwable response is
        // never checked for error codes or news.
        if (isThrowable) {
            if (bookmarksListActivityTab.categoryList.isEmpty()) {
                bookmarksListActivityTab.manageNoNetView(bookmarksListActivityTab.noInternetView);
                bookmarksListActivityTab.noInternetView.setVisibility(0);
                bookmarksListActivityTab.noNetRetry.setVisibility(0);
            } else {
                bookmarksListActivityTab.noInternetView.setVisibility(8);
            }
            AppUtils.showNoInternetDialog(bookmarksListActivityTab);
        } else if (categoryNewsListResponse.isError() || categoryNewsListResponse.getErrorCodeResponse() != null) {
            // String.valueOf turns a null code into "null". An isError response with no code
            // therefore goes to the toast branch, and only a code whose text is 401 reaches
            // session handling.
            if (String.valueOf(categoryNewsListResponse.getErrorCodeResponse()).equalsIgnoreCase("401")) {
                bookmarksListActivityTab.handleSessionExpired(categoryNewsListResponse);
                String category = this.parentId;
                // On the bookmarks page retrying stays false, so the tail clears loading even
                // though a reload has just been started.
                retrying = !"BookmarksPage".equalsIgnoreCase(bookmarksListActivityTab.catCode);
                // The reload reuses this observer's footer view and passes parentId as its
                // category.
                bookmarksListActivityTab.loadArticles(loadMoreView, category);
            } else {
                AppUtils.showToast(bookmarksListActivityTab, categoryNewsListResponse.getErrorMessage());
                if (bookmarksListActivityTab.categoryList.isEmpty()) {
                    bookmarksListActivityTab.manageNoNetView(bookmarksListActivityTab.noInternetView);
                    bookmarksListActivityTab.noInternetView.setVisibility(0);
                    bookmarksListActivityTab.noNetRetry.setVisibility(0);
                } else {
                    bookmarksListActivityTab.noInternetView.setVisibility(8);
                }
                AppUtils.showNoInternetDialog(bookmarksListActivityTab);
            }
        } else if (!categoryNewsListResponse.getNews().isEmpty()) {
            String category = this.parentId;
            int count = 0;
            for (CategoryNews categoryNews : categoryNewsListResponse.getNews()) {
                // Only the first five incoming items are checked, and only when categoryList
                // already holds at least 20 items. A fresh load has just cleared the lists, so it
                // keeps every item.
                if (count < 5) {
                    // Skip items already among the last five loaded
                    int size = bookmarksListActivityTab.categoryList.size();
                    CategoryNews duplicate = null;
                    if (size >= 20) {
                        int lastIndex = bookmarksListActivityTab.categoryList.size() - 1;
                        int index = lastIndex;
                        // Example: with 23 items, lastIndex is 22, so indexes 22 down to 18 are
                        // compared by id, ignoring case.
                        while (index > lastIndex - 5) {
                            if (((CategoryNews) bookmarksListActivityTab.categoryList.get(index)).getNewsId().equalsIgnoreCase(categoryNews.getNewsId())) {
                                duplicate = categoryNews;
                            }
                            index--;
                        }
                    }
                    if (duplicate == null) {
                        // Kept items get this request's parentId and are added to both lists in
                        // the same order.
                        categoryNews.setParentId(category);
                        bookmarksListActivityTab.categoryList.add(categoryNews);
                        arrayList.add(categoryNews);
                    }
                } else {
                    categoryNews.setParentId(category);
                    bookmarksListActivityTab.categoryList.add(categoryNews);
                    arrayList.add(categoryNews);
                }
                count++;
            }
            // Pad the list to a multiple of three with random items
            if (arrayList.size() >= 20 && arrayList.size() % 3 % 3 != 0) {
                int fillCount = 3 - (arrayList.size() % 3);
                for (int added = 0; added < fillCount; added++) {
                    double random = Math.random();
                    // The index is the product truncated to an int, so it is at most size minus 2
                    // and the newest item in categoryList is not picked. The pick is an existing
                    // item appended a second time.
                    arrayList.add(bookmarksListActivityTab.categoryList.get((int) (random * ((double) (bookmarksListActivityTab.categoryList.size() - 1)))));
                }
            }
            // Counts the items received so far, kept or skipped (a fresh load counts from 0), never
            // the padding, and is not a page number.
            bookmarksListActivityTab.page = (wasLoading ? bookmarksListActivityTab.page : 0)
                    + categoryNewsListResponse.getNews().size();
            // A batch of fewer than 20 is treated as the last one and hides load-more. Page is set
            // to the received total just above.
            if (categoryNewsListResponse.getNews().size() < 20) {
                bookmarksListActivityTab.adapter.showLoadMore = false;
            } else {
                bookmarksListActivityTab.adapter.showLoadMore = true;
            }
            bookmarksListActivityTab.newsRecyclerList.setVisibility(0);
        } else {
            // An empty batch turns load-more off. When no items remain, catCode picks which empty
            // view to show; when items from earlier loads remain, both empty views are hidden.
            bookmarksListActivityTab.adapter.showLoadMore = false;
            if (bookmarksListActivityTab.categoryList.isEmpty()) {
                if ("BookmarksPage".equalsIgnoreCase(bookmarksListActivityTab.catCode)) {
                    bookmarksListActivityTab.noBookmarksView.setVisibility(0);
                    bookmarksListActivityTab.noNewsView.setVisibility(8);
                } else {
                    bookmarksListActivityTab.noNewsView.setVisibility(0);
                    bookmarksListActivityTab.noBookmarksView.setVisibility(8);
                }
            } else {
                bookmarksListActivityTab.noNewsView.setVisibility(8);
                bookmarksListActivityTab.noBookmarksView.setVisibility(8);
            }
        }
        // Runs after every branch; after a 401 retry a load-more stays marked as loading.
        bookmarksListActivityTab.loading = retrying && wasLoading;
        // The steps from here run after every branch, so the spinner, shimmer and footer are reset
        // even after errors.
        bookmarksListActivityTab.adapter.notifyDataSetChanged();
        bookmarksListActivityTab.mSwipeRefresh.setEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout = bookmarksListActivityTab.mSwipeRefresh;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        bookmarksListActivityTab.mShimmerLayout.stopShimmer();
        bookmarksListActivityTab.mShimmerLayout.setVisibility(8);
        if (loadMoreView != null) {
            // Skipped when no footer view was given. The two visibility values are the reverse of
            // those the load-more click handlers in this package use.
            ViewInflater.toggleVisibility(loadMoreView, R.id.load_more_progress, 4, R.id.tv_load_more, 0);
        }
    }
}
