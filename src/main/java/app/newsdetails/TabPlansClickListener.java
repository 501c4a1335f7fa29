package app.newsdetails;

import android.view.View;

import app.core.AppUtils;
import org.greenrobot.eventbus.EventBus;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.models.Plans;

/**
 * Tablet plans button: posts a new Plans object as a sticky event before opening login.
 */
public final class TabPlansClickListener implements View.OnClickListener {

    private final NewsDetailsFragmentTab tab;

    public TabPlansClickListener(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onClick(android.view.View view) {
        EventBus.getDefault().postSticky(new Plans());
        AppUtils.openLoginScreen(tab.getActivity());
    }
}
