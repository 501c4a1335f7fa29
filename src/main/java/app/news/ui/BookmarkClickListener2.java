/*
 * Toggles the saved-article state of the tab's current news item when the bookmark button is
 * clicked. Logged-out users only get a toast. The choice reads both the item's isBookmarked flag
 * and the session's savedIds and removedIds sets, which record toggles made during this session.
 * Each branch updates the flag, calls the bookmark repository and moves the id between the two
 * sets, and then the icon is redrawn.
 */
package app.news.ui;

import android.view.View;


import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class BookmarkClickListener2 implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;

    public BookmarkClickListener2(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        if (!tab.app.session.isLoggedIn()) {
            AppUtils.showToast(tab, "Please login to manage saved articles!");
            return;
        }
        // String.valueOf turns a null flag into "null", so only a flag equal to "true" (ignoring
        // case) counts as bookmarked.
        if (String.valueOf(tab.currentNews.getIsBookmarked()).equalsIgnoreCase("true")) {
            // The item flag can lag behind this session: a flagged item is removed unless this
            // session already removed it, in which case the click adds it back.
            if (!tab.app.session.removedIds.contains(tab.currentNews.getNewsId())) {
                AppUtils.showToast(tab, tab.currentNews.getHeading() + ", is removed from saved articles");
                tab.currentNews.setIsBookmarked(null);
                tab.viewModel.bookmarkRepository.removeBookmark(tab.currentNews.getNewsId(), tab.currentNews);
                tab.app.session.removedIds.add(tab.currentNews.getNewsId());
                tab.app.session.savedIds.remove(tab.currentNews.getNewsId());
            } else {
                AppUtils.showToast(tab, tab.currentNews.getHeading() + ", is added to saved articles");
                tab.currentNews.setIsBookmarked("true");
                tab.viewModel.bookmarkRepository.addBookmark(tab.currentNews.getNewsId(), null, tab.currentNews);
                tab.app.session.savedIds.add(tab.currentNews.getNewsId());
                tab.app.session.removedIds.remove(tab.currentNews.getNewsId());
            }
        } else {
            // For an unflagged item a save made in this session wins: if the id is in savedIds the
            // click removes it, otherwise it adds it.
            if (!tab.app.session.savedIds.contains(tab.currentNews.getNewsId())) {
                AppUtils.showToast(tab, tab.currentNews.getHeading() + ", is added to saved articles");
                tab.currentNews.setIsBookmarked("true");
                tab.viewModel.bookmarkRepository.addBookmark(tab.currentNews.getNewsId(), null, tab.currentNews);
                tab.app.session.savedIds.add(tab.currentNews.getNewsId());
                tab.app.session.removedIds.remove(tab.currentNews.getNewsId());
            } else {
                AppUtils.showToast(tab, tab.currentNews.getHeading() + ", is removed from saved articles");
                tab.currentNews.setIsBookmarked(null);
                tab.viewModel.bookmarkRepository.removeBookmark(tab.currentNews.getNewsId(), tab.currentNews);
                tab.app.session.removedIds.add(tab.currentNews.getNewsId());
                tab.app.session.savedIds.remove(tab.currentNews.getNewsId());
            }
        }

        // Runs after either branch so the icon matches the flag just set.
        tab.updateBookmarkIcon(tab.currentNews);
    }
}
