package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import org.greenrobot.eventbus.EventBus;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.network.models.Plans;

/**
 * The phone-layout plans button posts a new Plans object as a sticky EventBus event, then opens
 * the login screen.
 */
public final class NewsDetailsPlansClickListener implements View.OnClickListener {

    private final NewsDetailsFragment fragment;

    public NewsDetailsPlansClickListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        EventBus.getDefault().postSticky(new Plans());
        AppUtils.openLoginScreen(fragment.getActivity());
    }
}
