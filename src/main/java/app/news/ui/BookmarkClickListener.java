/*
 * Toggles whether the activity's current article is saved, for logged-in users only. The choice
 * combines the article's own isBookmarked flag with the session's bookmarkedIds and
 * unbookmarkedIds, which record taps made this session and take precedence over a flag that no
 * longer matches. Each branch updates the flag, the bookmark repository and both sets, and the
 * icon is refreshed afterwards.
 */
package app.news.ui;

import android.view.View;


import app.core.AppUtils;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;

public final class BookmarkClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;

    public BookmarkClickListener(NotificationNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.app.session.isLoggedIn()) {
            AppUtils.showToast(activity, "Please login to manage saved articles!");
            return;
        }

        // String.valueOf turns a null flag into "null", so only a case-insensitive "true" counts
        // as bookmarked. If the id is already in unbookmarkedIds, the flag is out of date and the
        // tap adds the article back instead of removing it.
        if (String.valueOf(activity.currentNews.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!activity.app.session.unbookmarkedIds.contains(activity.currentNews.getNewsId())) {
                AppUtils.showToast(activity, activity.currentNews.getHeading() + ", is removed from saved articles");
                activity.currentNews.setIsBookmarked(null);
                activity.viewModel.bookmarkRepository.removeBookmark(activity.currentNews.getNewsId(), activity.currentNews);

                activity.app.session.unbookmarkedIds.add(activity.currentNews.getNewsId()); // Add current news ID to unbookmarkedIds
                // Adding the id to one set and removing it from the other keeps each id in at most
                // one of them.
                activity.app.session.bookmarkedIds.remove(activity.currentNews.getNewsId());
            } else {
                AppUtils.showToast(activity, activity.currentNews.getHeading() + ", is added to saved articles");
                activity.currentNews.setIsBookmarked("true");
                activity.viewModel.bookmarkRepository.addBookmark(activity.currentNews.getNewsId(), null, activity.currentNews);

                activity.app.session.bookmarkedIds.add(activity.currentNews.getNewsId()); // Add current news ID to bookmaredIds
                activity.app.session.unbookmarkedIds.remove(activity.currentNews.getNewsId());
            }
        } else{
            // Example: flag "true" and id 7; the first tap removes it, leaving the flag null and
            // unbookmarkedIds {7}; the second tap lands here, finds 7 absent from bookmarkedIds,
            // and adds it again.
            if (!activity.app.session.bookmarkedIds.contains(activity.currentNews.getNewsId())) {
                AppUtils.showToast(activity, activity.currentNews.getHeading() + ", is added to saved articles");
                activity.currentNews.setIsBookmarked("true");
                activity.viewModel.bookmarkRepository.addBookmark(activity.currentNews.getNewsId(), null, activity.currentNews);

                activity.app.session.bookmarkedIds.add(activity.currentNews.getNewsId()); // Add current news ID to bookmaredIds
                activity.app.session.unbookmarkedIds.remove(activity.currentNews.getNewsId());

            }else {
                AppUtils.showToast(activity, activity.currentNews.getHeading() + ", is removed from saved articlesF");
                activity.currentNews.setIsBookmarked(null);
                activity.viewModel.bookmarkRepository.removeBookmark(activity.currentNews.getNewsId(), activity.currentNews);
                activity.app.session.unbookmarkedIds.add(activity.currentNews.getNewsId()); // Add current news ID to unbookmarkedIds
                activity.app.session.bookmarkedIds.remove(activity.currentNews.getNewsId());
            }
        }
        // Update bookmark icon after adding/removing
        activity.updateBookmarkIcon(activity.currentNews);
    }
}
