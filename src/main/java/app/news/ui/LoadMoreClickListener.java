/*
 * Loads the next buzz page on a load-more tap. It swaps the button's label for a progress
 * indicator, stores paging state on the activity, requests the page through the news repository's
 * API, and hands the result LiveData to NotificationBuzzObserver with the tapped view.
 */
package app.news.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.network.BuzzListCallback;
import app.network.UserRepository;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.notification.NotificationBuzzObserver;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.network.API;
import helpers.ViewInflater;

public final class LoadMoreClickListener implements View.OnClickListener {
    public final NotificationNewsActivity activity;
    public final String category;

    public LoadMoreClickListener(NotificationNewsActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(View v) {
        ViewInflater.setLoadingState(v, R.id.load_more_progress, View.VISIBLE, R.id.tv_load_more, View.INVISIBLE);
        // The offset equals the items already shown: with 40 items and a page size of 20, items 40
        // to 59 are requested.
        activity.buzzOffset = activity.buzzList.size();
        activity.buzzPageSize = 20;
        activity.isBuzzLoaded = true;

        // Removes any pending buzzRunnable from the handler so it does not run while this page
        // loads.
        activity.handler.removeCallbacks(activity.buzzRunnable);
        NewsViewModel viewModel = activity.viewModel;
        int offset = activity.buzzOffset;
        int pageSize = activity.buzzPageSize;
        UserRepository repository = viewModel.newsRepository;
        MutableLiveData buzzListLiveData = new MutableLiveData<>();
        API api = repository.api;
        api.getBuzzList(category, offset, pageSize).enqueue(new BuzzListCallback(repository, buzzListLiveData));
        buzzListLiveData.observe(activity, new NotificationBuzzObserver(activity, category, v));
    }
}
