/*
 * Handles taps in NewsDetailsFragmentTab's related-news list, and only onNewsClick acts. It stores
 * the related list in the session under the tapped item's parent id and logs the view with a
 * category name. It then starts DetailedNewsActivityTab at the tapped position and finishes the
 * current activity.
 */
package app.newsdetails;

import android.content.Intent;
import android.view.View;

import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.core.AppUtils;
import listeners.NewsItemListener2;
import helpers.CategoryUtils;

public final class TabNewsItemListener implements NewsItemListener2 {

    private final NewsDetailsFragmentTab tab;

    public TabNewsItemListener(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onLoadMoreClick(View view) {
    }

    @Override
    public final void onNewsClick(CategoryNews category, boolean isBookmark) {
        int position = tab.relatedItems.indexOf(category);
        // An empty related list ends the click before any session or analytics change.
        if (tab.relatedItems.isEmpty()) {
            return;
        }

        String parentId = ((CategoryNews) tab.relatedItems.get(position)).getParentId();
        // Clearing first leaves exactly one entry in the map: the related list under the tapped
        // item's parent id.
        tab.app.session.newsByParentId.clear();
        tab.app.session.newsByParentId.put(parentId, tab.relatedItems);

        // When tagNames is non-empty and the current parentId is set and is not TAG_NAME,
        // SearchResults or BookmarksPage, that parentId is parsed as an integer; "3" gives
        // tagNames.get(3). In every other case, CategoryUtils.getCategoryName picks the name.
        String category2 = tab.app.session.tagNames.size() == 0 || tab.currentNews.getParentId() == null
            ? (String) CategoryUtils.getCategoryName(tab.currentNews, tab.app.session.tagNames)
            : !tab.currentNews.getParentId().equalsIgnoreCase("TAG_NAME") && !tab.currentNews.getParentId().equalsIgnoreCase("SearchResults") && !tab.currentNews.getParentId().equalsIgnoreCase("BookmarksPage")
                ? tab.app.session.tagNames.get(Integer.parseInt(tab.currentNews.getParentId()))
                : (String) CategoryUtils.getCategoryName(tab.currentNews, tab.app.session.tagNames);

        AppUtils.logViewItem(tab.analytics, ((CategoryNews) tab.relatedItems.get(position)).getNewsId(), ((CategoryNews) tab.relatedItems.get(position)).getHeading(), category2, ((CategoryNews) tab.relatedItems.get(position)).getIsOpen());

        Intent intent = new Intent(tab.requireActivity(), DetailedNewsActivityTab.class);
        // Position and parent id point the new activity at the list just stored in the session
        // under that id.
        intent.putExtra("newsPosition", position);
        intent.putExtra("parentId", ((CategoryNews) tab.relatedItems.get(position)).getParentId());
        tab.requireActivity().startActivity(intent);
        tab.requireActivity().finish();
    }

    @Override
    public final void onBookmarkClick(CategoryNews category) {
    }

    @Override
    public final void onShareClick(CategoryNews category) {
    }
}
