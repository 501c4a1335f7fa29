package viewmodel;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTab;

/**
 * Three-column grid of NewsListAdapter2: the first article takes two columns beside the second row,
 * the load-more row after the last article takes the whole row, every other row one column.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final NavigatedListActivityTab tab;

    public GridSpanSizeLookup(NavigatedListActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == tab.featuredList.size()) {
            return 3;
        }
        return position == 0 ? 2 : 1;
    }
}
