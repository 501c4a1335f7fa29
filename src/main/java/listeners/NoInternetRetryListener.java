package listeners;

import android.content.Context;
import android.view.View;

import app.core.AppUtils;

/**
 * The subcategory list needs no network; a tap on the no-internet view hides it once a network is
 * available.
 */
public class NoInternetRetryListener implements View.OnClickListener {
    public final Context activity;

    public NoInternetRetryListener(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            view.setVisibility(View.GONE);
        }
    }
}
