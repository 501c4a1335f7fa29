package bookmarks;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrotra.livelaw.activities.navigation.BookmarksListActivityTab;

/**
 * Three-column grid of PaginatedNewsAdapter: the load-more row after the last article spans the row.
 */
public final class BookmarksSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BookmarksListActivityTab tab;

    public BookmarksSpanSizeLookup(BookmarksListActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public int getSpanSize(int position) {
        return position == tab.articleList.size() ? 3 : 1;
    }
}
