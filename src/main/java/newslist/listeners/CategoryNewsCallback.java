/*
 * Observes a category news response and rebuilds the tab's dateItems list from it, tagging each
 * item with the application-wide parent ID. It then asks the tab to load news for its category.
 */
package newslist.listeners;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.response.CategoryNewsListResponse;

public final class CategoryNewsCallback implements Observer {

    public final NewsListFragmentTab tab;

    public CategoryNewsCallback(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object o) {
        CategoryNewsListResponse categoryNewsListResponse = (CategoryNewsListResponse) o;

        // The list is cleared first, so a null or empty response leaves it empty.
        tab.dateItems.clear();
        if (categoryNewsListResponse != null && categoryNewsListResponse.getNews() != null && !categoryNewsListResponse.getNews().isEmpty()) {
            for (CategoryNews item : categoryNewsListResponse.getNews()) {
                item.setParentId(ThisApplication.placeholder);
                tab.dateItems.add(item);
            }

            // Both branches make the same loadNews call; only the list contents differ.
            tab.loadNews(null, tab.categoryCode);
        } else {
            tab.loadNews(null, tab.categoryCode);
        }
    }
}
