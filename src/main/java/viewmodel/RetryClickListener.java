package viewmodel;

import android.view.View;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;

import app.core.AppUtils;

/**
 * A tap on the no-internet view reloads the list once a network is available.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final NavigatedListActivity activity;

    public RetryClickListener(NavigatedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            NavigatedListActivity.resetAndReload(activity);
        }
    }
}
