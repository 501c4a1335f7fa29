package app.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.AppUtils;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

public final class NewsWebViewClient extends WebViewClient {

    public final NotificationNewsActivity activity;

    public NewsWebViewClient(NotificationNewsActivity act) {
        this.activity = act;
    }

    /**
     * Every link leaves this WebView, because the method always returns true.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String linkurl) {
        // Pause the media playback if the service is active
        MediaPlayerForegroundService playerService = activity.playerService;
        // Playback is paused before any navigation.
        if (playerService != null && activity.isServiceBound) {
            // Pause media playback before opening a new URL
            playerService.pause();
            activity.stopPlayback();
        }

        // Only site links that are not .mp3 or .mp4 can open in the app. Every other link goes to
        // the browser.
        if (linkurl.startsWith("https://www.portal.example/") && !linkurl.endsWith(".mp3") && !linkurl.endsWith(".mp4")) {
            // Remove query parameters (like ?) and hash (like #)
            int queryIndex = linkurl.indexOf("?");
            int hashIndex = linkurl.indexOf("#");

            if (hashIndex != -1) {
                linkurl = linkurl.substring(0, hashIndex);
            }

            if (queryIndex != -1 && queryIndex < linkurl.length()) {
                linkurl = linkurl.substring(0, queryIndex);
            }

            // Split the URL and check the last part for numeric ID
            String[] urlParts = linkurl.split("-");
            if (urlParts.length > 0 && urlParts[urlParts.length - 1].matches("\\d+")) {
                // Tablets open the Tab activity and phones the regular one.
                Intent intent = new Intent(
                        activity,
                        activity.getResources().getBoolean(R.bool.isTablet)
                                ? NotificationNewsActivityTab.class
                                : NotificationNewsActivity.class
                );
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(linkurl));
                activity.startActivity(intent);
            } else {
                // If it's not a valid news article URL with a numeric ID, just open the URL
                if (linkurl.endsWith(".pdf")) {
                    AppUtils.openWebPage(activity, linkurl);
                } else {
                    AppUtils.openInBrowser(activity, linkurl);
                }
            }
        } else {
            AppUtils.openInBrowser(activity, linkurl);
        }

        return true; // Return true to indicate that we are handling the URL
    }
}
