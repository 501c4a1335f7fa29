package listeners;

import android.view.View;

import com.ixrotra.livelaw.activities.navigation.subcategory.SubCategoryListActivity;

import app.core.AppUtils;

/**
 * The subcategory list needs no network; a tap on the no-internet view hides it once a network is
 * available.
 */
public final class NoInternetRetryListener implements View.OnClickListener {
    public final SubCategoryListActivity activity;

    public NoInternetRetryListener(SubCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            view.setVisibility(View.GONE);
        }
    }
}
