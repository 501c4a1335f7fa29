/*
 * Observes the footer response, appends each footer_banner entry to the tab's selectedItems and
 * refreshes its adapter. Then, when the application-wide parent ID is set, it starts loading
 * category news and attaches a CategoryNewsCallback to the result. The two callbacks therefore run
 * in sequence: footer first, category news second.
 */
package newslist.listeners;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTab;
import com.ixrotra.livelaw.network.response.FooterListResponse;

public final class FooterResponseCallback implements Observer {

    public final NewsListFragmentTab tab;

    public FooterResponseCallback(NewsListFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object o) {
        FooterListResponse footerResponse = (FooterListResponse) o;

        // Expects a non-null response; a null footer list skips straight to the category load.
        if (footerResponse.getFooter() != null) {
            for (int i = 0; i < footerResponse.getFooter().size(); i++) {
                if (footerResponse.getFooter().get(i).getElement().contentEquals("footer_banner")) {
                    tab.selectedItems.add(footerResponse.getFooter().get(i));

                    if (tab.tabAdapter != null) {
                        tab.tabAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        int initialIndex = NewsListFragmentTab.INITIAL_INDEX;
        if (!ThisApplication.placeholder.isEmpty()) {
            try {
                NewsListViewModel viewModel = tab.viewModel;
                String parentId = ThisApplication.placeholder;
                LiveData data = viewModel.remoteSource.loadCategoryNews(parentId, 0, 50);
                // Observing with the tab as lifecycle owner ties the callback to the tab's
                // lifecycle.
                data.observe(tab, new CategoryNewsCallback(tab));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
