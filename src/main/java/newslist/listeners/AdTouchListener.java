/*
 * Handles touches on an advertisement in the news list. On touch-down it opens an external link in
 * the browser, or the subscription screen for the portal's pricing links, and records an
 * "Advertisement viewed" event carrying the ad title. Every touch is reported as consumed.
 */
package newslist.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ixrotra.livelaw.fragments.newslist.NewsListFragmentTabEnhanced;

import app.core.AppUtils;

import java.util.HashMap;

public final class AdTouchListener implements View.OnTouchListener {

    public final NewsListFragmentTabEnhanced fragment;
    public final String url;
    public final String title;

    public AdTouchListener(NewsListFragmentTabEnhanced fragment, String url, String title) {
        this.fragment = fragment;
        this.url = url;
        this.title = title;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int initialIndex = NewsListFragmentTabEnhanced.INITIAL_START_INDEX;
        NewsListFragmentTabEnhanced fragment = this.fragment;
        String url = this.url;
        String title = this.title;
        // Empty links and the portal's own links never open a browser. Portal links containing
        // pricing open the subscription screen on the touch-down.
        if (url == null || url.isEmpty() || url.startsWith("https://www.portal.example")) {
            // Portal links without pricing, and any action other than touch-down, fall through
            // with no navigation and no tracking.
            if (url != null && url.startsWith("https://www.portal.example/") && url.contains("pricing") && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                AppUtils.openSubscriptionScreen(fragment.requireContext());

                HashMap<String, Object> data = new HashMap<>();
                data.put("Title", title);
                AppUtils.trackEvent("Advertisement viewed", data);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A failed browser launch is only logged, so the tracking event below still fires.
            try {
                AppUtils.openInBrowser(fragment.requireContext(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, Object> data = new HashMap<>();
            data.put("Title", title);
            AppUtils.trackEvent("Advertisement viewed", data);
        }

        // Returning true consumes every touch event, including moves and releases that trigger
        // nothing.
        return true;
    }
}
