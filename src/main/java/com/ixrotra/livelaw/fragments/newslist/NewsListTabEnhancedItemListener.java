/*
 * Handles article and bookmark taps for NewsListFragmentTabEnhanced by list position. Opening an
 * article publishes newsList to session.parentNewsMap and starts DetailedNewsActivityTab with the
 * position and parent id. Bookmark taps update the item, categoryViewModel and the session's
 * bookmarkedIds and unbookmarkedIds sets. When the app-wide sortCategory is "BookmarksPage", an
 * unsaved item also leaves newsList, startIndex follows the new size and the empty view shows once
 * nothing is left.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Intent;
import android.view.View;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import listeners.EnhancedNewsItemListener;
import app.core.AppUtils;

public final class NewsListTabEnhancedItemListener implements EnhancedNewsItemListener {

    public final NewsListFragmentTabEnhanced enhanced;
    /** The same fragment, under the name NewsTabAdapter reads. */
    public final NewsListFragmentTabEnhanced fragment;

    public NewsListTabEnhancedItemListener(NewsListFragmentTabEnhanced enhanced) {
        this.enhanced = enhanced;
        this.fragment = enhanced;
    }

    @Override
    public void onNewsClick(int newsPosition) {
        NewsListFragmentTabEnhanced fragmentTabEnhanced = this.enhanced;
        // Ignored on an empty list or during a pull-to-refresh.
        if (!fragmentTabEnhanced.newsList.isEmpty() && !fragmentTabEnhanced.mSwipeRefresh.isRefreshing()) {
            String key = fragmentTabEnhanced.newsList.get(newsPosition).getParentId();
            fragmentTabEnhanced.app.session.parentNewsMap.clear();
            // The map is cleared before this put so it holds only this list, keyed by the tapped
            // item's parent id, while the detail screen gets the position.
            fragmentTabEnhanced.app.session.parentNewsMap.put(key, fragmentTabEnhanced.newsList);
            String pgName = null;
            // Unlike the other lists, the page name is looked up by the item's main category,
            // parsed as an int, not by its parent id.
            if (fragmentTabEnhanced.app.session.mainCategoryMap.size() != 0) {
                pgName = String.valueOf(fragmentTabEnhanced.app.session.mainCategoryMap.get(Integer.parseInt(fragmentTabEnhanced.newsList.get(newsPosition).getMainCategory())));
            }
            AppUtils.logViewItem(fragmentTabEnhanced.analytics, fragmentTabEnhanced.newsList.get(newsPosition).getNewsId(), fragmentTabEnhanced.newsList.get(newsPosition).getHeading(), pgName, fragmentTabEnhanced.newsList.get(newsPosition).getIsOpen());
            Intent intent = new Intent(fragmentTabEnhanced.context, DetailedNewsActivityTab.class);
            intent.putExtra("newsPosition", newsPosition);
            intent.putExtra("parentId", fragmentTabEnhanced.newsList.get(newsPosition).getParentId());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragmentTabEnhanced.context.startActivity(intent);
        }
    }

    @Override
    public void onBookmarkClick(int newsPosition) {
        NewsListFragmentTabEnhanced fr = enhanced;
        // Guests get a toast and nothing else changes.
        if (!fr.app.session.isLoggedIn()) {
            AppUtils.showToast(fr.getActivity(), "Please login to manage saved articles!");
            return;
        }
        CategoryNews news = fr.newsList.get(newsPosition);
        // A null flag reads as "null" here, so it counts as not bookmarked; the session sets then
        // pick the direction.
        if (String.valueOf(news.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!fr.app.session.unbookmarkedIds.contains(news.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is removed from saved articles");
                news.setIsBookmarked(null);
                fr.categoryViewModel.removeBookmark(news.getNewsId(), news);
                fr.app.session.unbookmarkedIds.add(news.getNewsId());
                fr.app.session.bookmarkedIds.remove(news.getNewsId());
                // On the bookmarks page an unsaved item leaves newsList at once and the whole
                // adapter is redrawn, so rows after it move up by one index.
                if (ThisApplication.getInstance().sortCategory.equalsIgnoreCase("BookmarksPage")) {
                    fr.newsList.remove(newsPosition);
                    fr.newsAdapter.notifyDataSetChanged();
                }
            } else {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is added to saved articles");
                news.setIsBookmarked("true");
                fr.categoryViewModel.addBookmark(news.getNewsId(), news);
                fr.app.session.bookmarkedIds.add(news.getNewsId());
                fr.app.session.unbookmarkedIds.remove(news.getNewsId());
            }
        } else {
            if (!fr.app.session.bookmarkedIds.contains(news.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is added to saved articles");
                news.setIsBookmarked("true");
                fr.categoryViewModel.addBookmark(news.getNewsId(), news);
                fr.app.session.bookmarkedIds.add(news.getNewsId());
                fr.app.session.unbookmarkedIds.remove(news.getNewsId());
            } else {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is removed from saved articles");
                news.setIsBookmarked(null);
                fr.categoryViewModel.removeBookmark(news.getNewsId(), news);
                fr.app.session.unbookmarkedIds.add(news.getNewsId());
                fr.app.session.bookmarkedIds.remove(news.getNewsId());
                if (ThisApplication.getInstance().sortCategory.equalsIgnoreCase("BookmarksPage")) {
                    fr.newsList.remove(newsPosition);
                    fr.newsAdapter.notifyDataSetChanged();
                }
            }
        }
        // Notifies adapter position newsPosition + 1, one past the list index the tap reported.
        fr.newsAdapter.notifyItemChanged(newsPosition + 1);
        if (ThisApplication.getInstance().sortCategory.equals("BookmarksPage")) {
            // On the bookmarks page startIndex tracks the remaining count; example: removing one
            // of 7 saved items sets it to 6, and removing the last one shows the empty view.
            fr.startIndex = fr.newsList.size();
            if (fr.newsList.isEmpty()) {
                fr.noBookmarksView.setVisibility(View.VISIBLE);
            }
        }
    }
}
