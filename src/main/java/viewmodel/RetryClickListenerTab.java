package viewmodel;

import android.view.View;

import com.ixrotra.livelaw.activities.navigation.NavigatedListActivityTab;

import app.core.AppUtils;

/**
 * A tap on the no-internet view reloads the list once a network is available.
 */
public final class RetryClickListenerTab implements View.OnClickListener {
    public final NavigatedListActivityTab activity;

    public RetryClickListenerTab(NavigatedListActivityTab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            NavigatedListActivityTab.resetAndReload(activity);
        }
    }
}
