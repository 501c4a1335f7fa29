/*
 * Handles user actions for NavigatedListActivityTab, where callbacks carry CategoryNews objects
 * rather than positions. A news tap looks up the item's index in newsList, caches that list in
 * appState.newsCache and opens DetailedNewsActivityTab at the index. Load-more flags isLoadingMore
 * and requests the next batch, and share logs the event and shares the item. The bookmark action
 * toggles saved state through appState's bookmarkedIds and removedBookmarkIds. Unlike
 * NavigatedListActivityListener, a bookmark change never removes the item from the list, and only
 * gridAdapter is redrawn.
 */
package com.ixrotra.livelaw.activities.navigation;

import helpers.ViewInflater;
import helpers.CategoryUtils;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;


import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.core.AppUtils;

import listeners.NewsItemListener2;

public final class NavigatedListTabListener implements NewsItemListener2 {
    public final NavigatedListActivityTab tab;

    public NavigatedListTabListener(NavigatedListActivityTab navigatedListActivityTab) {
        this.tab = navigatedListActivityTab;
    }

    @Override
    public final void onLoadMoreClick(View view) {
        // Shows the footer's progress and hides its text. NavigatedListTabObserver applies the
        // swapped values when the response is handled.
        ViewInflater.toggleVisibility(view, R.id.load_more_progress, 0, R.id.tv_load_more, 4);
        NavigatedListActivityTab navigatedListActivityTab = this.tab;
        // Set before the request so that NavigatedListTabObserver keeps the current newsList and
        // featuredList instead of clearing them.
        navigatedListActivityTab.isLoadingMore = true;
        navigatedListActivityTab.loadNews(view, navigatedListActivityTab.catCode);
    }

    @Override
    public final void onNewsClick(CategoryNews categoryNews, boolean fromGrid) {
        String categoryName;
        NavigatedListActivityTab navigatedListActivityTab = this.tab;
        // Padding entries are the same objects as newsList entries, so indexOf resolves them to
        // their first occurrence. An item absent from newsList gives -1, and the tap does nothing.
        int indexOf = navigatedListActivityTab.newsList.indexOf(categoryNews);
        if (indexOf != -1 && !navigatedListActivityTab.newsList.isEmpty() && !navigatedListActivityTab.mSwipeRefresh.isRefreshing()) {
            navigatedListActivityTab.app.appState.newsCache.clear();
            Intent intent = new Intent(navigatedListActivityTab, DetailedNewsActivityTab.class);
            intent.putExtra("newsPosition", indexOf);
            // The cache key and the parentId extra are BookmarksPage on the bookmarks page, and
            // otherwise the tapped item's parentId.
            if ("BookmarksPage".equalsIgnoreCase(navigatedListActivityTab.catCode)) {
                navigatedListActivityTab.app.appState.newsCache.put("BookmarksPage", navigatedListActivityTab.newsList);
                if (navigatedListActivityTab.app.appState.categoryNames.size() != 0) {
                    SparseArray<String> sparseArray = navigatedListActivityTab.app.appState.categoryNames;
                    CategoryNews clickedNews = (CategoryNews) navigatedListActivityTab.newsList.get(indexOf);
                    categoryName = (String) CategoryUtils.getCategoryName(clickedNews, sparseArray);
                } else {
                    categoryName = null;
                }
                intent.putExtra("parentId", "BookmarksPage");
            } else {
                CategoryNews clickedNews = (CategoryNews) navigatedListActivityTab.newsList.get(indexOf);
                String itemParentId = clickedNews.getParentId();
                navigatedListActivityTab.app.appState.newsCache.put(itemParentId, navigatedListActivityTab.newsList);
                // categoryName stays null unless categoryNames has entries. When it does, catCode
                // is parsed as an integer key. Example: "7" looks up key 7, and a missing key
                // yields the string "null".
                categoryName = null;
                if (navigatedListActivityTab.app.appState.categoryNames.size() != 0) {
                    categoryName = String.valueOf(navigatedListActivityTab.app.appState.categoryNames.get(Integer.parseInt(navigatedListActivityTab.catCode)));
                }
                intent.putExtra("parentId", ((CategoryNews) navigatedListActivityTab.newsList.get(indexOf)).getParentId());
            }
            String heading = ((CategoryNews) navigatedListActivityTab.newsList.get(indexOf)).getHeading();
            String newsId = ((CategoryNews) navigatedListActivityTab.newsList.get(indexOf)).getNewsId();
            String isOpen = ((CategoryNews) navigatedListActivityTab.newsList.get(indexOf)).getIsOpen();
            AppUtils.logViewItem(navigatedListActivityTab.analytics, newsId, heading, categoryName, isOpen);
            // The log call reads the item at the resolved index, which for a padding copy is its
            // first occurrence in newsList.
            intent.addFlags(536870912);
            navigatedListActivityTab.startActivity(intent);
        }
    }

    @Override
    public final void onBookmarkClick(CategoryNews categoryNews) {
        NavigatedListActivityTab navigatedListActivityTab = this.tab;
        if (!navigatedListActivityTab.app.appState.isLoggedIn()) {
            AppUtils.showToast(navigatedListActivityTab, "Please login to manage saved articles!");
            return;
        }
        // When flagged, the item counts as saved unless its id is in removedBookmarkIds;
        // otherwise it counts as saved only if its id is in bookmarkedIds. Each toggle adds the id
        // to one set and removes it from the other.
        if (String.valueOf(categoryNews.getIsBookmarked()).equalsIgnoreCase("true")) {
            // Example: a flagged item whose id was removed earlier in this session reaches the
            // else below. That tap re-adds it and moves its id back into bookmarkedIds.
            if (!navigatedListActivityTab.app.appState.removedBookmarkIds.contains(categoryNews.getNewsId())) {
                AppUtils.showToast(navigatedListActivityTab, categoryNews.getHeading() + ", is removed from saved articles");
                categoryNews.setIsBookmarked((String) null);
                navigatedListActivityTab.viewModel.removeBookmark(categoryNews.getNewsId(), categoryNews);
                navigatedListActivityTab.app.appState.removedBookmarkIds.add(categoryNews.getNewsId());
                navigatedListActivityTab.app.appState.bookmarkedIds.remove(categoryNews.getNewsId());
            } else {
                AppUtils.showToast(navigatedListActivityTab, categoryNews.getHeading() + ", is added to saved articles");
                categoryNews.setIsBookmarked("true");
                navigatedListActivityTab.viewModel.addBookmark(categoryNews.getNewsId(), categoryNews);
                navigatedListActivityTab.app.appState.bookmarkedIds.add(categoryNews.getNewsId());
                navigatedListActivityTab.app.appState.removedBookmarkIds.remove(categoryNews.getNewsId());
            }
        } else if (!navigatedListActivityTab.app.appState.bookmarkedIds.contains(categoryNews.getNewsId())) {
            AppUtils.showToast(navigatedListActivityTab, categoryNews.getHeading() + ", is added to saved articles");
            categoryNews.setIsBookmarked("true");
            navigatedListActivityTab.viewModel.addBookmark(categoryNews.getNewsId(), categoryNews);
            navigatedListActivityTab.app.appState.bookmarkedIds.add(categoryNews.getNewsId());
            navigatedListActivityTab.app.appState.removedBookmarkIds.remove(categoryNews.getNewsId());
        } else {
            AppUtils.showToast(navigatedListActivityTab, categoryNews.getHeading() + ", is removed from saved articles");
            categoryNews.setIsBookmarked((String) null);
            navigatedListActivityTab.viewModel.removeBookmark(categoryNews.getNewsId(), categoryNews);
            navigatedListActivityTab.app.appState.removedBookmarkIds.add(categoryNews.getNewsId());
            navigatedListActivityTab.app.appState.bookmarkedIds.remove(categoryNews.getNewsId());
        }
        // Only the grid adapter is notified. The item stays in newsList even on the bookmarks
        // page.
        navigatedListActivityTab.gridAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onShareClick(CategoryNews categoryNews) {
        NavigatedListActivityTab navigatedListActivityTab = this.tab;
        // Logs a share of type news, then passes the item to AppUtils.shareNews.
        AppUtils.logShare(navigatedListActivityTab.analytics, "news", categoryNews.getNewsId(), categoryNews.getHeading());
        AppUtils.shareNews(categoryNews, navigatedListActivityTab);
    }
}
