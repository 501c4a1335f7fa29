/*
 * Load-more handler for NewsDetailsFragmentTab. It shows the spinner, hides the label, stores
 * paging values on the tab and cancels its progressUpdater callbacks. It then requests a buzz list
 * for newsId whose result reaches a BuzzListObserver2 through a fresh LiveData.
 */
package app.newsdetails;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.fragments.newsdetails.BuzzListObserver2;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.API;

import app.network.BuzzListCallback;
import app.network.UserRepository;
import helpers.ViewInflater;

public final class TabLoadMoreClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;
    private final String newsId;

    public TabLoadMoreClickListener(NewsDetailsFragmentTab tab, String newsId) {
        this.tab = tab;
        this.newsId = newsId;
    }

    @Override
    public final void onClick(View view) {
        ViewInflater.setVisibilities(view, R.id.load_more_progress, 0, R.id.tv_load_more, View.INVISIBLE);
        // With 10 tags loaded, 10 is sent as the second getBuzzList argument.
        tab.scrollY = tab.tagList.size();
        tab.progressIntervalMs = 20;
        tab.isLoaded = true;
        tab.handler.removeCallbacks(tab.progressUpdater);
        UserRepository repository = tab.viewModel.repository;
        MutableLiveData buzzList = new MutableLiveData<>();
        API api = repository.api;
        api.getBuzzList(newsId, tab.scrollY, tab.progressIntervalMs)
            .enqueue(new BuzzListCallback(repository, buzzList));
        // Observing after enqueue is fine, since LiveData delivers its latest value to late
        // observers.
        buzzList.observe(tab, new BuzzListObserver2(tab, newsId, view));
    }
}
