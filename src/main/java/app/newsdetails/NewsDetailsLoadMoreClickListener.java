/*
 * Handles a load-more tap on the NewsDetailsFragment screen. It swaps the label for a spinner,
 * stores paging values on the fragment and cancels the fragment's pending progressUpdater
 * callbacks. It then requests a buzz list for newsId, and the result reaches a BuzzListObserver
 * through a fresh LiveData.
 */
package app.newsdetails;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.fragments.newsdetails.BuzzListObserver;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.network.API;

import app.network.BuzzListCallback;
import app.network.UserRepository;
import helpers.ViewInflater;

public final class NewsDetailsLoadMoreClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;
    private final String newsId;

    public NewsDetailsLoadMoreClickListener(NewsDetailsFragment fragment, String newsId) {
        this.fragment = fragment;
        this.newsId = newsId;
    }

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE, so the spinner shows while the label is hidden but keeps its layout
        // space.
        ViewInflater.setVisibilities(view, R.id.load_more_progress, 0, R.id.tv_load_more, View.INVISIBLE);
        // The number of tags already held becomes the second getBuzzList argument; with 10 tags
        // loaded, 10 is sent.
        fragment.scrollY = fragment.tagList.size();
        fragment.progressIntervalMs = 20;
        fragment.isLoaded = true;
        fragment.handler.removeCallbacks(fragment.progressUpdater);
        UserRepository repository = fragment.viewModel.repository;
        MutableLiveData buzzList = new MutableLiveData<>();
        API api = repository.api;
        // Observing after enqueue still delivers the result, because LiveData hands its latest
        // value to an observer added later.
        api.getBuzzList(newsId, fragment.scrollY, fragment.progressIntervalMs)
            .enqueue(new BuzzListCallback(repository, buzzList));
        buzzList.observe(fragment, new BuzzListObserver(fragment, newsId, view));
    }
}
