/*
 * Handles a tap on an ad. External links open in a browser, and portal pricing links open the
 * subscription screen. Both cases log an Advertisement viewed event carrying the ad title.
 */
package app.ui;

import android.view.View;

import com.ixrotra.livelaw.activities.main.MainActivity;

import java.util.HashMap;

import app.core.AppUtils;

public final class AdClickListener implements View.OnClickListener {
    public final MainActivity.AdHolder adHolder;
    public final String adUrl;
    public final String adTitle;

    public AdClickListener(MainActivity.AdHolder adHolder, String adUrl, String adTitle) {
        this.adHolder = adHolder;
        this.adUrl = adUrl;
        this.adTitle = adTitle;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = this.adHolder.this$0;
        String finalAdUrl = this.adUrl;
        String finalAdTitle = this.adTitle;
        // External branch: any non-empty URL that does not start with the portal prefix. A null
        // URL, an empty one, or a portal URL without pricing matches neither branch, and the tap
        // does nothing.
        if (finalAdUrl != null && !finalAdUrl.isEmpty() && !finalAdUrl.startsWith("https://www.portal.example")) {
            try {
                AppUtils.openInBrowser(activity, finalAdUrl);
            } catch (Exception exception) {
                // A failure to open the browser is only printed, and the event below is still
                // tracked.
                exception.printStackTrace();
            }
            HashMap<String, Object> adEvent = new HashMap<>();
            adEvent.put("Title", finalAdTitle);
            AppUtils.trackEvent("Advertisement viewed", adEvent);
        } else if (finalAdUrl != null && finalAdUrl.startsWith("https://www.portal.example/") && finalAdUrl.contains("pricing")) {
            AppUtils.openSubscriptionScreen(activity);
            HashMap<String, Object> adEvent = new HashMap<>();
            adEvent.put("Title", finalAdTitle);
            AppUtils.trackEvent("Advertisement viewed", adEvent);
        }
    }
}
