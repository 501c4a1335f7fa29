/*
 * Sends the tablet pager's bookmark tap through BookmarkNewsListener.toggle, so it shares that
 * method's login check, toasts and session bookkeeping.
 */
package newsdetail;

import android.view.View;

import com.ixrotra.livelaw.activities.news.DetailedNewsActivityTab;

/**
 * The tablet article pager's bookmark button, as BookmarkNewsListener.
 */
public final class BookmarkNewsTabListener implements View.OnClickListener {
    public final DetailedNewsActivityTab tab;

    public BookmarkNewsTabListener(DetailedNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // toggle returns false for a guest, so the icon is redrawn only when the saved state
        // really flipped.
        if (BookmarkNewsListener.toggle(tab, tab.currentNews, tab.viewModel.bookmarkRepository)) {
            tab.updateBookmarkIcon(tab.currentNews);
        }
    }
}
