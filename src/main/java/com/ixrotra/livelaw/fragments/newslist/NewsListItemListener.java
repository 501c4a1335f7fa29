/*
 * Handles the load-more, article, share and bookmark taps from NewsListFragment's rows, each
 * addressed by a position in the fragment's newsList. Opening an article publishes newsList to
 * session.parentNewsMap under the item's parent id and starts DetailedNewsActivity with the
 * position, so the position must index that list. Bookmark taps update the item's flag, the view
 * model and the session's bookmarkedIds and unbookmarkedIds sets, then redraw the row.
 */
package com.ixrotra.livelaw.fragments.newslist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;

import listeners.NewsItemListener;
import app.core.AppUtils;

public final class NewsListItemListener implements NewsItemListener {

    public final NewsListFragment fragment;

    public NewsListItemListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreClick(View view) {
        // Swaps the footer's label for its spinner; NewsListResponseObserver swaps them back when
        // the response arrives.
        view.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_load_more)).setVisibility(View.INVISIBLE);
        // isLoading true tells the response observer to append this page and add to the existing
        // offset instead of clearing the list.
        fragment.isLoading = true;
        fragment.loadNews(view, fragment.categoryCode);
    }

    @Override
    public void onItemClick(int newsPosition) {
        NewsListFragment fr = fragment;
        // Taps are ignored on an empty list and during a pull-to-refresh, when a fresh load may
        // clear and refill newsList under the position.
        if (!fr.newsList.isEmpty() && !fr.mSwipeRefresh.isRefreshing()) {
            String key = fr.newsList.get(newsPosition).getParentId();
            // Cleared first so the map holds only this list, under the tapped item's parent id.
            fr.application.session.parentNewsMap.clear();
            fr.application.session.parentNewsMap.put(key, fr.newsList);
            String pgName = null;
            // pgName stays null when mainCategoryMap is empty; otherwise the parent id is parsed
            // as an int for the lookup, so a non-numeric id throws NumberFormatException.
            if (fr.application.session.mainCategoryMap.size() != 0) {
                pgName = String.valueOf(fr.application.session.mainCategoryMap.get(Integer.parseInt(fr.newsList.get(newsPosition).getParentId())));
            }
            AppUtils.logViewItem(fr.analytics, fr.newsList.get(newsPosition).getNewsId(), fr.newsList.get(newsPosition).getHeading(), pgName, fr.newsList.get(newsPosition).getIsOpen());
            Intent intent = new Intent(fr.context, DetailedNewsActivity.class);
            intent.putExtra("newsPosition", newsPosition);
            intent.putExtra("parentId", fr.newsList.get(newsPosition).getParentId());
            // SINGLE_TOP reuses DetailedNewsActivity if it is already on top of the task instead
            // of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fr.context.startActivity(intent);
        }
    }

    @Override
    public void onShareClick(int newsPosition) {
        AppUtils.logShare(fragment.analytics, "news", fragment.newsList.get(newsPosition).getNewsId(), fragment.newsList.get(newsPosition).getHeading());
        AppUtils.shareNews(fragment.newsList.get(newsPosition), fragment.context);
    }

    @Override
    public void onBookmarkClick(int newsPosition) {
        NewsListFragment fr = fragment;
        // Guests get a toast and nothing else changes.
        if (!fr.application.session.isLoggedIn()) {
            AppUtils.showToast(fr.getActivity(), "Please login to manage saved articles!");
            return;
        }
        CategoryNews news = fr.newsList.get(newsPosition);
        // The session id sets decide the direction over the item's own state. When flagged, an
        // id already in unbookmarkedIds is added back. Otherwise an id already in bookmarkedIds is
        // removed. After either action, the id is in exactly one of the two sets.
        if (String.valueOf(news.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!fr.application.session.unbookmarkedIds.contains(news.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is removed from saved articles");
                // Removal stores null rather than "false"; String.valueOf turns it into "null",
                // which the flag test above reads as not bookmarked.
                news.setIsBookmarked(null);
                fr.viewModel.removeBookmark(news.getNewsId(), news);
                fr.application.session.unbookmarkedIds.add(news.getNewsId());
                fr.application.session.bookmarkedIds.remove(news.getNewsId());
            } else {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is added to saved articles");
                news.setIsBookmarked("true");
                fr.viewModel.addBookmark(news.getNewsId(), news);
                fr.application.session.bookmarkedIds.add(news.getNewsId());
                fr.application.session.unbookmarkedIds.remove(news.getNewsId());
            }
        } else {
            if (!fr.application.session.bookmarkedIds.contains(news.getNewsId())) {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is added to saved articles");
                news.setIsBookmarked("true");
                fr.viewModel.addBookmark(news.getNewsId(), news);
                fr.application.session.bookmarkedIds.add(news.getNewsId());
                fr.application.session.unbookmarkedIds.remove(news.getNewsId());
            } else {
                AppUtils.showToast(fr.getActivity(), news.getHeading() + ", is removed from saved articles");
                news.setIsBookmarked(null);
                fr.viewModel.removeBookmark(news.getNewsId(), news);
                fr.application.session.unbookmarkedIds.add(news.getNewsId());
                fr.application.session.bookmarkedIds.remove(news.getNewsId());
            }
        }
        // Redraws only the tapped row, since the list itself keeps its order and size.
        fr.adapter.notifyItemChanged(newsPosition);
    }
}
