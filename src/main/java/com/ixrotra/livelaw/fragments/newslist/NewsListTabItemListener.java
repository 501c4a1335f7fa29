/*
 * Handles footer, article, bookmark and share taps for NewsListFragmentTab, which keeps a main
 * newsItems list and a secondaryNewsItems list. Taps pass the item itself, so its position is
 * looked up in whichever list fromSecondaryList names. That same list is published to
 * session.parentNewsMap before DetailedNewsActivityTab starts with the position. Bookmark taps
 * update the item's flag, the view model and the session's bookmarkedIds and unbookmarkedIds sets,
 * then redraw the tab adapter.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import listeners.NewsItemListener2;
import app.core.AppUtils;

public final class NewsListTabItemListener implements NewsItemListener2 {

    public final NewsListFragmentTab tab;

    public NewsListTabItemListener(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public void onLoadMoreClick(View view) {
        // Swaps the footer label for its spinner; NewsListTabResponseObserver swaps them back.
        view.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_load_more)).setVisibility(View.INVISIBLE);
        // isLoading true makes the response observer append and keep its offset, and leaves
        // bannerItems alone.
        tab.isLoading = true;
        tab.loadNews(view, tab.categoryCode);
    }

    @Override
    public void onNewsClick(final CategoryNews newsItem, boolean fromSecondaryList) {
        // indexOf compares with equals and returns the first match, so an item repeated in the
        // list resolves to its first position, and an item not in the chosen list gives -1 and the
        // tap is ignored.
        int newsPosition = fromSecondaryList ? tab.secondaryNewsItems.indexOf(newsItem) : tab.newsItems.indexOf(newsItem);
        if (newsPosition != -1 && !tab.mSwipeRefresh.isRefreshing()) {
            CategoryNews category = fromSecondaryList ? tab.secondaryNewsItems.get(newsPosition) : tab.newsItems.get(newsPosition);
            String key = category.getParentId();
            tab.application.session.parentNewsMap.clear();
            // Publishes the same list the index came from, so newsPosition indexes the published
            // list.
            tab.application.session.parentNewsMap.put(key, fromSecondaryList ? tab.secondaryNewsItems : tab.newsItems);
            String pgName = null;
            if (tab.application.session.mainCategoryMap.size() != 0) {
                // Parsed as an int for the lookup; a non-numeric parent id throws
                // NumberFormatException.
                pgName = String.valueOf(tab.application.session.mainCategoryMap.get(Integer.parseInt(category.getParentId())));
            }
            AppUtils.logViewItem(tab.analytics, category.getNewsId(), category.getHeading(), pgName, category.getIsOpen());
            Intent intent = new Intent(tab.context, DetailedNewsActivityTab.class);
            intent.putExtra("newsPosition", newsPosition);
            intent.putExtra("parentId", category.getParentId());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            tab.context.startActivity(intent);
        }
    }

    @Override
    public void onBookmarkClick(CategoryNews item) {
        NewsListFragmentTab fr = tab;
        if (!fr.application.session.isLoggedIn()) {
            AppUtils.showToast(fr.getActivity(), "Please login to manage saved articles!");
            return;
        }
        // Same decision as the other item listeners: a null flag reads as "null", and the session
        // sets choose between adding and removing.
        if (String.valueOf(item.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!fr.application.session.unbookmarkedIds.contains(item.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), item.getHeading() + ", is removed from saved articles");
                item.setIsBookmarked(null);
                fr.viewModel.removeBookmark(item.getNewsId(), item);
                fr.application.session.unbookmarkedIds.add(item.getNewsId());
                fr.application.session.bookmarkedIds.remove(item.getNewsId());
            } else {
                AppUtils.showToast(fr.getActivity(), item.getHeading() + ", is added to saved articles");
                item.setIsBookmarked("true");
                fr.viewModel.addBookmark(item.getNewsId(), item);
                fr.application.session.bookmarkedIds.add(item.getNewsId());
                fr.application.session.unbookmarkedIds.remove(item.getNewsId());
            }
        } else {
            if (!fr.application.session.bookmarkedIds.contains(item.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), item.getHeading() + ", is added to saved articles");
                item.setIsBookmarked("true");
                fr.viewModel.addBookmark(item.getNewsId(), item);
                fr.application.session.bookmarkedIds.add(item.getNewsId());
                fr.application.session.unbookmarkedIds.remove(item.getNewsId());
            } else {
                AppUtils.showToast(fr.getActivity(), item.getHeading() + ", is removed from saved articles");
                item.setIsBookmarked(null);
                fr.viewModel.removeBookmark(item.getNewsId(), item);
                fr.application.session.unbookmarkedIds.add(item.getNewsId());
                fr.application.session.bookmarkedIds.remove(item.getNewsId());
            }
        }
        // The whole adapter is redrawn because the tap carries an item, not a row, and the same
        // item can sit in more than one list.
        tab.tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShareClick(CategoryNews newsItem) {
        AppUtils.logShare(tab.analytics, "news", newsItem.getNewsId(), newsItem.getHeading());
        AppUtils.shareNews(newsItem, tab.context);
    }
}
