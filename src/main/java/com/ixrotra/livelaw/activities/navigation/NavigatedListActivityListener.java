/*
 * Handles user actions on NavigatedListActivity's news rows, where every position indexes
 * newsList. Load-more marks the activity as loading more and requests the next batch. An item tap
 * caches the current list in appState.newsCache and opens DetailedNewsActivity at that position.
 * Share logs the event and shares the item, and the bookmark action toggles saved state. The state
 * touched here lives on the activity and in app.appState (newsCache, categoryNames, bookmarkedIds,
 * removedBookmarkIds), so it outlives this listener.
 */
package com.ixrotra.livelaw.activities.navigation;

import helpers.ViewInflater;
import helpers.CategoryUtils;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;


import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.core.AppUtils;

import listeners.NewsItemListener;

public final class NavigatedListActivityListener implements NewsItemListener {
    public final NavigatedListActivity activity;

    public NavigatedListActivityListener(NavigatedListActivity navigatedListActivity) {
        this.activity = navigatedListActivity;
    }

    @Override
    public final void onLoadMoreClick(View view) {
        // Shows the footer's progress and hides its text. The observers in this package call the
        // same helper with the values swapped once a response is handled.
        ViewInflater.toggleVisibility(view, R.id.load_more_progress, 0, R.id.tv_load_more, 4);
        NavigatedListActivity navigatedListActivity = this.activity;
        // Must be set before the request, so that when the response arrives NavigatedListObserver
        // appends to newsList instead of clearing it.
        navigatedListActivity.isLoadingMore = true;
        navigatedListActivity.loadNews(view, navigatedListActivity.categoryCode);
    }

    @Override
    public final void onItemClick(int position) {
        String categoryName;
        NavigatedListActivity navigatedListActivity = this.activity;
        // Taps do nothing while the list is empty or a swipe refresh is running.
        if (!navigatedListActivity.newsList.isEmpty() && !navigatedListActivity.mSwipeRefresh.isRefreshing()) {
            // The cache is cleared first so that it holds only the list handed to the detail
            // screen, stored under the same key that is sent as the parentId extra.
            navigatedListActivity.app.appState.newsCache.clear();
            Intent intent = new Intent(navigatedListActivity, DetailedNewsActivity.class);
            intent.putExtra("newsPosition", position);
            // On the bookmarks page the list is cached under BookmarksPage and CategoryUtils
            // derives the category name for the tapped item. Elsewhere the list is cached under
            // the item's own parentId.
            if ("BookmarksPage".equalsIgnoreCase(navigatedListActivity.categoryCode)) {
                navigatedListActivity.app.appState.newsCache.put("BookmarksPage", navigatedListActivity.newsList);
                if (navigatedListActivity.app.appState.categoryNames.size() != 0) {
                    SparseArray<String> sparseArray = navigatedListActivity.app.appState.categoryNames;
                    CategoryNews categoryNews = (CategoryNews) navigatedListActivity.newsList.get(position);
                    // The name stays null on the bookmarks page when categoryNames is empty. A
                    // null name is still passed to the view-item log.
                    categoryName = (String) CategoryUtils.getCategoryName(categoryNews, sparseArray);
                } else {
                    categoryName = null;
                }
                intent.putExtra("parentId", "BookmarksPage");
            } else {
                CategoryNews categoryNews = (CategoryNews) navigatedListActivity.newsList.get(position);
                String itemParentId = categoryNews.getParentId();
                navigatedListActivity.app.appState.newsCache.put(itemParentId, navigatedListActivity.newsList);
                // For a regular category, categoryCode is parsed as an integer key into
                // categoryNames. Example: "12" looks up key 12, and a missing key yields the
                // string "null". TAG_NAME screens, or an empty name table, use tagName instead. A
                // code that is neither TAG_NAME nor numeric makes parseInt throw.
                if (!navigatedListActivity.categoryCode.equalsIgnoreCase("TAG_NAME") && navigatedListActivity.app.appState.categoryNames.size() != 0) {
                    categoryName = String.valueOf(navigatedListActivity.app.appState.categoryNames.get(Integer.parseInt(navigatedListActivity.categoryCode)));
                } else {
                    categoryName = navigatedListActivity.tagName;
                }
                intent.putExtra("parentId", ((CategoryNews) navigatedListActivity.newsList.get(position)).getParentId());
            }
            String heading = ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading();
            String newsId = ((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId();
            String isOpen = ((CategoryNews) navigatedListActivity.newsList.get(position)).getIsOpen();
            // The heading, id and isOpen value are read from the tapped item and logged before the
            // activity starts.
            AppUtils.logViewItem(navigatedListActivity.analytics, newsId, heading, categoryName, isOpen);
            intent.addFlags(536870912);
            navigatedListActivity.startActivity(intent);
        }
    }

    @Override
    public final void onShareClick(int position) {
        NavigatedListActivity navigatedListActivity = this.activity;
        // Logs a share of type news, then passes the item to AppUtils.shareNews.
        AppUtils.logShare(navigatedListActivity.analytics, "news", ((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId(), ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading());
        AppUtils.shareNews((CategoryNews) navigatedListActivity.newsList.get(position), navigatedListActivity);
    }

    @Override
    public final void onBookmarkClick(int position) {
        NavigatedListActivity navigatedListActivity = this.activity;
        // A logged-out user gets only a toast, and nothing is changed.
        if (!navigatedListActivity.app.appState.isLoggedIn()) {
            AppUtils.showToast(navigatedListActivity, "Please login to manage saved articles!");
            return;
        }
        // The session sets decide the direction. When flagged, the item counts as saved unless
        // its id is in removedBookmarkIds; otherwise it counts as saved only if its id is in
        // bookmarkedIds. Each toggle adds the id to one set and removes it from the other.
        if (String.valueOf(((CategoryNews) navigatedListActivity.newsList.get(position)).getIsBookmarked()).equalsIgnoreCase("true")) {
            // Every toggle does the same steps in the same order: toast, set or clear the flag,
            // ask the view model to add or remove, then update both id sets.
            if (!navigatedListActivity.app.appState.removedBookmarkIds.contains(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId())) {
                AppUtils.showToast(navigatedListActivity, ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading() + ", is removed from saved articles");
                ((CategoryNews) navigatedListActivity.newsList.get(position)).setIsBookmarked((String) null);
                navigatedListActivity.viewModel.removeBookmark(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId(), (CategoryNews) navigatedListActivity.newsList.get(position));
                navigatedListActivity.app.appState.removedBookmarkIds.add(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
                navigatedListActivity.app.appState.bookmarkedIds.remove(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
                if (navigatedListActivity.categoryCode.equalsIgnoreCase("BookmarksPage")) {
                    // Removing from newsList comes last because every earlier step reads the item
                    // through position. Afterwards, later rows shift down by one.
                    navigatedListActivity.newsList.remove(position);
                    navigatedListActivity.newsAdapter.notifyDataSetChanged();
                }
            } else {
                AppUtils.showToast(navigatedListActivity, ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading() + ", is added to saved articles");
                ((CategoryNews) navigatedListActivity.newsList.get(position)).setIsBookmarked("true");
                navigatedListActivity.viewModel.addBookmark(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId(), (CategoryNews) navigatedListActivity.newsList.get(position));
                navigatedListActivity.app.appState.bookmarkedIds.add(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
                navigatedListActivity.app.appState.removedBookmarkIds.remove(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
            }
        } else if (!navigatedListActivity.app.appState.bookmarkedIds.contains(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId())) {
            AppUtils.showToast(navigatedListActivity, ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading() + ", is added to saved articles");
            ((CategoryNews) navigatedListActivity.newsList.get(position)).setIsBookmarked("true");
            navigatedListActivity.viewModel.addBookmark(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId(), (CategoryNews) navigatedListActivity.newsList.get(position));
            navigatedListActivity.app.appState.bookmarkedIds.add(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
            navigatedListActivity.app.appState.removedBookmarkIds.remove(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
        } else {
            AppUtils.showToast(navigatedListActivity, ((CategoryNews) navigatedListActivity.newsList.get(position)).getHeading() + ", is removed from saved articles");
            ((CategoryNews) navigatedListActivity.newsList.get(position)).setIsBookmarked((String) null);
            navigatedListActivity.viewModel.removeBookmark(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId(), (CategoryNews) navigatedListActivity.newsList.get(position));
            navigatedListActivity.app.appState.removedBookmarkIds.add(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
            navigatedListActivity.app.appState.bookmarkedIds.remove(((CategoryNews) navigatedListActivity.newsList.get(position)).getNewsId());
            // Only the bookmarks page drops a removed item from the visible list. Other pages keep
            // the row and only its flag changes.
            if (navigatedListActivity.categoryCode.equalsIgnoreCase("BookmarksPage")) {
                navigatedListActivity.newsList.remove(position);
                navigatedListActivity.newsAdapter.notifyDataSetChanged();
            }
        }
        // Redraws the rows after every logged-in branch so they show the changed flag. On the
        // bookmarks page this is a second notify after the removal.
        navigatedListActivity.newsAdapter.notifyDataSetChanged();
    }
}
