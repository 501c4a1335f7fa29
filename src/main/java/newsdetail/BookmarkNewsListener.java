package newsdetail;

import android.app.Activity;
import android.view.View;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.news.DetailedNewsActivity;
import com.ixrotra.livelaw.network.models.CategoryNews;

import app.core.AppUtils;
import app.core.UserSession;
import app.network.BookmarkRepository;

/**
 * The article pager's bookmark button: saves or unsaves the article shown (logged-in users only)
 * and records the change in the session so that the lists show it too.
 */
public final class BookmarkNewsListener implements View.OnClickListener {
    public final DetailedNewsActivity activity;

    public BookmarkNewsListener(DetailedNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (toggle(activity, activity.currentNews, activity.viewModel.bookmarkRepository)) {
            activity.updateBookmarkIcon(activity.currentNews);
        }
    }

    /** Flips the saved state of news; false when nobody is logged in. */
    static boolean toggle(Activity activity, CategoryNews news, BookmarkRepository repository) {
        UserSession session = ThisApplication.getInstance().session;
        if (!session.isLoggedIn()) {
            AppUtils.showToast(activity, "Please login to manage saved articles!");
            return false;
        }
        String id = news.getNewsId();
        // The item's flag holds unless this device has since removed (or added) the bookmark.
        boolean saved = String.valueOf(news.getIsBookmarked()).equalsIgnoreCase("true")
                ? !session.unbookmarkedIds.contains(id) : session.bookmarkedIds.contains(id);
        if (saved) {
            AppUtils.showToast(activity, news.getHeading() + ", is removed from saved articles");
            news.setIsBookmarked(null);
            repository.removeBookmark(id, news);
            session.unbookmarkedIds.add(id);
            session.bookmarkedIds.remove(id);
        } else {
            AppUtils.showToast(activity, news.getHeading() + ", is added to saved articles");
            news.setIsBookmarked("true");
            repository.addBookmark(id, null, news);
            session.bookmarkedIds.add(id);
            session.unbookmarkedIds.remove(id);
        }
        return true;
    }
}
