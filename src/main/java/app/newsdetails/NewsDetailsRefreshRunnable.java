/*
 * Refresh task for NewsDetailsFragment, run on the fragment's handler. Each run requests the
 * current news item's buzz list into a new LiveData observed by the fragment, then either posts
 * itself again or drops any pending copy.
 */
package app.newsdetails;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.fragments.newsdetails.BuzzListObserver;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;

import app.network.BuzzListCallback;
import app.network.UserRepository;

public final class NewsDetailsRefreshRunnable implements Runnable {

    private final NewsDetailsFragment fragment;

    public NewsDetailsRefreshRunnable(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Sending 0 as the second request argument replaces whatever value a load-more tap left in
        // scrollY.
        fragment.scrollY = 0;
        String newsId = fragment.currentNews.getNewsId();
        UserRepository repository = fragment.viewModel.repository;
        MutableLiveData buzzList = new MutableLiveData<>();
        repository.api.getBuzzList(newsId, fragment.scrollY, fragment.progressIntervalMs)
            .enqueue(new BuzzListCallback(repository, buzzList));
        // The observer gets a null view, since no clicked view exists for a scheduled run.
        buzzList.observe(fragment, new BuzzListObserver(fragment, newsId, null));

        // Reschedules itself every 30 seconds while the news item needs refreshing
        if (String.valueOf(fragment.currentNews.getNeedRefresh()).equalsIgnoreCase("true")) {
            fragment.handler.postDelayed(this, 30_000L);
        } else {
            // String.valueOf turns a null flag into "null", so a missing flag ends the cycle here
            // instead of throwing.
            fragment.handler.removeCallbacks(this);
        }
    }
}
