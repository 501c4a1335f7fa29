/*
 * Handles taps on the rows of a BookmarksListActivityTab's news list, reading and changing that
 * tab's public fields directly. A load-more tap shows the row's progress indicator and asks the
 * tab for more articles for its catCode. A news tap clears the session's newsLists map, stores the
 * tab's list under one key and opens DetailedNewsActivityTab at the tapped position with that key
 * as "parentId". A bookmark tap flips the saved state through the tab's view model, keeps the
 * session's bookmarkedIds and unbookmarkedIds in step, and on "BookmarksPage" drops the row. A
 * share tap logs analytics, then shares.
 */
package com.ixrotra.livelaw.activities.navigation;

import android.content.Intent;
import android.view.View;


import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import helpers.CategoryUtils;
import helpers.ViewInflater;

import app.core.AppUtils;

import java.util.ArrayList;

import listeners.NewsItemListener2;

public final class BookmarksListListener implements NewsItemListener2 {

    /**
     * Every handler reads and mutates this tab's state: categoryList, articleList, adapter,
     * viewModel, catCode and the session under app.
     */
    private final BookmarksListActivityTab tab;

    /**
     * Constructor with Activity context
     *
     * @param activityTab Activity
     */
    public BookmarksListListener(BookmarksListActivityTab activityTab) {
        tab = activityTab;
    }

    @Override
    public void onLoadMoreClick(View itemView) {
        // Show the progress and hide the "load more" text
        ViewInflater.setChildVisibilities(itemView, R.id.load_more_progress,
                View.VISIBLE, R.id.tv_load_more, View.INVISIBLE);
        // The flag is raised before the request starts; the request uses the tab's own catCode,
        // and the tapped row is handed along with it.
        tab.loading = true;
        tab.loadArticles(itemView,
                tab.catCode);
    }

    /**
     * Click listener for News item click
     */
    @Override
    public void onNewsClick(CategoryNews item, boolean open) {

        // Found by equals, so the result is -1 when the item is no longer in categoryList, for
        // example after it was removed by an unbookmark.
        int position = tab.categoryList.indexOf(item);
        // Skip invalid positions and clicks while the list is refreshing
        if (position != -1 && !tab.categoryList.isEmpty()
                && !tab.mSwipeRefresh.isRefreshing()) {
            // After this clear, the session's newsLists map holds only the list for this tap,
            // under the same key that is sent as "parentId".
            tab.app.session.newsLists.clear();
            // Showing detailed news
            Intent intent = new Intent(tab, DetailedNewsActivityTab.class);
            intent.putExtra("newsPosition", position);
            String categoryTitle = null;

            // On the bookmarks page the key is the fixed "BookmarksPage" and the title comes from
            // the tapped item's own category. Elsewhere the key is the item's parentId and the
            // title is looked up with catCode parsed as an int, so catCode must be numeric there
            // or parseInt throws.
            if ("BookmarksPage".equalsIgnoreCase(tab.catCode)) {
                tab.app.session.newsLists.put("BookmarksPage",
                        tab.categoryList);
                // When no category names are loaded, categoryTitle stays null and that null is
                // what logViewItem receives.
                if (tab.app.session.categoryNames.size() != 0)
                    categoryTitle = (String) CategoryUtils.getCategoryTitle(
                            (CategoryNews) tab.categoryList.get(position),
                            tab.app.session.categoryNames);
                intent.putExtra("parentId", "BookmarksPage");
            } else {

                String parentId = ((CategoryNews) tab.categoryList.get(position)).getParentId();
                tab.app.session.newsLists.put(parentId, tab.categoryList);
                if (tab.app.session.categoryNames.size() != 0)
                    categoryTitle = String.valueOf(
                            tab.app.session.categoryNames.get(Integer.parseInt(tab.catCode)));
                intent.putExtra("parentId",
                        ((CategoryNews) tab.categoryList.get(position)).getParentId());
            }

            AppUtils.logViewItem(tab.analytics, ((CategoryNews) tab.categoryList.get(
                    position)).getNewsId(),
                    ((CategoryNews) tab.categoryList.get(position)).getHeading(),
                    categoryTitle,
                    ((CategoryNews) tab.categoryList.get(position)).getIsOpen());

            // With SINGLE_TOP, a detail activity already on top of the task gets this intent
            // instead of a second instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            tab.startActivity(intent);

        }
    }

    /**
     * Click listener for book mark button in each news item
     */
    @Override
    public void onBookmarkClick(CategoryNews item) {
        int position = tab.categoryList.indexOf(item);

        // The login check runs before the position check, so a logged-out user sees the toast even
        // for a row that has since left the list.
        if (!tab.app.session.isLoggedIn()) {
            AppUtils.showToast(tab,
                    "Please login to manage saved articles!");
            return;
        }
        if (position == -1) {
            return;
        }
        CategoryNews categoryNews = (CategoryNews) tab.categoryList.get(position);
        // String.valueOf turns a null flag into "null", which counts as not saved. The session
        // collections then settle the action. With a flag of "true" and the id already in
        // unbookmarkedIds, the item is saved again. With no flag and the id already in
        // bookmarkedIds, it is removed.
        if (String.valueOf(categoryNews.getIsBookmarked()).equalsIgnoreCase("true")) {
            ArrayList list = tab.articleList;
            if (!tab.app.session.unbookmarkedIds.contains(categoryNews.getNewsId())) {
                AppUtils.showToast(tab,
                        categoryNews.getHeading()
                                + ", is removed from saved articles");
                categoryNews.setIsBookmarked(null);
                tab.viewModel.removeBookmark
                        (categoryNews.getNewsId(), categoryNews);
                tab.app.session.unbookmarkedIds.add(
                        categoryNews.getNewsId());
                tab.app.session.bookmarkedIds.remove(
                        categoryNews.getNewsId());
                // Only the saved-articles screen drops the row. It removes by index from
                // categoryList and by object from articleList.
                if (tab.catCode.equalsIgnoreCase
                        ("BookmarksPage")) {
                    tab.categoryList.remove(position);
                    list.remove(item);
                    tab.adapter.notifyDataSetChanged();
                }
            } else {
                AppUtils.showToast(tab,
                        categoryNews.getHeading()
                                + ", is added to saved articles");
                categoryNews.setIsBookmarked("true");
                tab.viewModel.addBookmark
                        (categoryNews.getNewsId(), categoryNews);

                tab.app.session.bookmarkedIds.add(
                        categoryNews.getNewsId());
                tab.app.session.unbookmarkedIds.remove(
                        categoryNews.getNewsId());
            }
        } else {
            ArrayList list = tab.articleList;
            if (!tab.app.session.bookmarkedIds.contains(
                    categoryNews.getNewsId())) {
                AppUtils.showToast(tab,
                        categoryNews.getHeading()
                                + ", is added to saved articles");
                categoryNews.setIsBookmarked("true");
                tab.viewModel.addBookmark
                        (categoryNews.getNewsId(), categoryNews);
                tab.app.session.bookmarkedIds.add(
                        categoryNews.getNewsId());
                tab.app.session.unbookmarkedIds.remove(
                        categoryNews.getNewsId());
            } else {
                AppUtils.showToast(tab,
                        categoryNews.getHeading()
                                + ", is removed from saved articles");
                categoryNews.setIsBookmarked(null);
                tab.viewModel.removeBookmark
                        (categoryNews.getNewsId(), categoryNews);
                tab.app.session.unbookmarkedIds.add(
                        categoryNews.getNewsId());
                tab.app.session.bookmarkedIds.remove(
                        categoryNews.getNewsId());
                if (tab.catCode.equalsIgnoreCase
                        ("BookmarksPage")) {
                    tab.categoryList.remove(position);
                    list.remove(item);
                    tab.adapter.notifyDataSetChanged();
                }
            }
        }
        tab.adapter.notifyItemChanged(position);
    }

    @Override
    public void onShareClick(CategoryNews item) {
        // The share is logged before the share action runs.
        AppUtils.logShare(tab.analytics, "news",
                item.getNewsId(),
                item.getHeading());
        AppUtils.shareNews(item, tab);
    }
}
