/*
 * Resets the enhanced news tab to its default state on click, provided a network connection is
 * available; clicks made offline are ignored.
 */
package newslist.listeners;

import android.view.View;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;

import app.core.AppUtils;

public final class NewsListEnhancedClickListener implements View.OnClickListener {

    public final NewsListFragmentTabEnhanced enhanced;

    public NewsListEnhancedClickListener(NewsListFragmentTabEnhanced enhanced) {
        this.enhanced = enhanced;
    }

    @Override
    public final void onClick(View view) {
        NewsListFragmentTabEnhanced enhanced = this.enhanced;
        if (AppUtils.isNetworkAvailable(enhanced.context)) {
            enhanced.resetToDefaultState();
        }
    }
}
