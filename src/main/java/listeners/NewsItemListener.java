package listeners;

import android.view.View;

/**
 * Row actions of NewsListAdapter, by news index.
 */
public interface NewsItemListener {

    void onLoadMoreClick(View view);

    void onItemClick(int position);

    void onShareClick(int position);

    void onBookmarkClick(int position);
}
