package listeners;

import android.view.View;

import com.ixrotra.livelaw.network.models.CategoryNews;

/**
 * Row actions of the card adapters (NewsListAdapter2, NewsAdapter, PaginatedNewsAdapter,
 * RelatedNewsAdapter), by item.
 */
public interface NewsItemListener2 {

    void onLoadMoreClick(View view);

    void onNewsClick(CategoryNews news, boolean fromSecondaryList);

    void onShareClick(CategoryNews news);

    void onBookmarkClick(CategoryNews news);
}
