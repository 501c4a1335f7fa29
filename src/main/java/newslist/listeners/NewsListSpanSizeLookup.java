/*
 * Gives each grid position its column span in the news tab. Position 0 spans 2, certain later
 * positions span 3, and every other position spans 1.
 */
package newslist.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;

public final class NewsListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final NewsListFragmentTab tab;

    public NewsListSpanSizeLookup(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final int getSpanSize(int position) {
        int columnSpan = 1;

        // Positions 11, 15, 25, 35 and so on span 3, as does the position equal to
        // featuredItems.size(); position 22, for example, spans 1.
        if (position == 0) {
            columnSpan = 2;
        } else if (position % 11 == 0 && position < 15) {
            columnSpan = 3;
        } else if (position > 15 && (position - 15) % 10 == 0) {
            columnSpan = 3;
        } else if (position == 15) {
            columnSpan = 3;
        } else if (position == tab.featuredItems.size()) {
            columnSpan = 3;
        }

        return columnSpan;
    }
}
