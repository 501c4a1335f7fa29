package observers;

import androidx.lifecycle.Observer;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;
import com.ixrotra.livelaw.network.response.FooterListResponse;

/**
 * Observer of the footer banner request; type 6 hands the response to the tablet feed's footer ad.
 */
public final class FooterLoadObserver implements Observer<FooterListResponse> {

    public final int type;
    public final NewsListFragmentTabEnhanced owner;

    public FooterLoadObserver(int type, NewsListFragmentTabEnhanced owner) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onChanged(FooterListResponse response) {
        if (type == 6) {
            NewsListFragmentTabEnhanced.loadFooterBanner(owner, response);
        }
    }
}
