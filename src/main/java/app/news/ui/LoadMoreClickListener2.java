/*
 * Fetches the next page of buzz comments for a query when the load-more view is clicked. Paging
 * state is stored on the tab, the API request is enqueued with a callback that posts into a fresh
 * LiveData, and that LiveData is observed by a NotificationTabBuzzObserver bound to the tab, the
 * query and the clicked view.
 */
package app.news.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.ixrotra.livelaw.activities.notification.NotificationTabBuzzObserver;
import com.ixrotra.livelaw.network.API;

import app.network.BuzzListCallback;
import app.network.UserRepository;
import helpers.ViewInflater;

public final class LoadMoreClickListener2 implements View.OnClickListener {

    public final NotificationNewsActivityTab tab;
    public final String query;

    public LoadMoreClickListener2(NotificationNewsActivityTab tab, String query) {
        this.tab = tab;
        this.query = query;
    }

    @Override
    public void onClick(View v) {
        // Passes 0 (View.VISIBLE) for the progress view and 4 (View.INVISIBLE) for the load-more
        // label while the request runs.
        ViewInflater.setViewVisibilities(v, R.id.load_more_progress, 0, R.id.tv_load_more, 4);
        // The offset is the number of comments already held, so with 20 loaded the request starts
        // at 20 and asks for 20 more.
        tab.buzzOffset = tab.buzzComments.size();
        tab.buzzPageSize = 20;
        tab.isBuzzLoaded = true;
        // Cancels any pending buzzRunnable on the tab's handler before the new fetch.
        tab.handler.removeCallbacks(tab.buzzRunnable);
        int offset = tab.buzzOffset;
        int pageSize = tab.buzzPageSize;
        UserRepository repository = tab.viewModel.userRepository;
        MutableLiveData buzzArticles = new MutableLiveData<>();
        API api = repository.api;
        api.getBuzzList(query, offset, pageSize).enqueue(new BuzzListCallback(repository, buzzArticles));
        // The tab is the lifecycle owner of this observation.
        buzzArticles.observe(tab, new NotificationTabBuzzObserver(tab, query, v));
    }
}
