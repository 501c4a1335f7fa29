/*
 * Refresh task for NewsDetailsFragmentTab on its handler. Each run requests the current news
 * item's buzz list into a new LiveData observed by the tab, then reposts itself or removes any
 * pending copy.
 */
package app.newsdetails;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.fragments.newsdetails.BuzzListObserver2;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;

import app.network.BuzzListCallback;
import app.network.UserRepository;

public final class TabNewsRefreshRunnable implements Runnable {

    private final NewsDetailsFragmentTab tab;

    public TabNewsRefreshRunnable(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        // Zero is sent as the second request argument, overriding whatever a load-more tap stored
        // in scrollY.
        tab.scrollY = 0;
        String newsId = tab.currentNews.getNewsId();
        UserRepository repository = tab.viewModel.repository;
        MutableLiveData buzzList = new MutableLiveData<>();
        repository.api.getBuzzList(newsId, tab.scrollY, tab.progressIntervalMs)
            .enqueue(new BuzzListCallback(repository, buzzList));
        buzzList.observe(tab, new BuzzListObserver2(tab, newsId, null));

        // Reschedules itself every 30 seconds while the news item needs refreshing
        if (String.valueOf(tab.currentNews.getNeedRefresh()).equalsIgnoreCase("true")) {
            tab.handler.postDelayed(this, 30_000L);
        } else {
            // A null flag becomes "null" through String.valueOf, so it ends the cycle here rather
            // than throwing.
            tab.handler.removeCallbacks(this);
        }
    }
}
