/*
 * Intercepts every link in the NewsDetailsFragment WebView. It stops bound playback first, then
 * routes the URL itself and returns true so the WebView never loads it. Portal links other than
 * .mp3 or .mp4 lose their fragment and query, then open in-app, through openWebPage or in the
 * browser; every other URL goes to the browser.
 */
package app.newsdetails;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.AppUtils;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

public final class NewsDetailsWebViewClient extends WebViewClient {

    private final NewsDetailsFragment fragment;

    public NewsDetailsWebViewClient(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        MediaPlayerForegroundService mediaPlayerForegroundService = fragment.playerService;
        if (mediaPlayerForegroundService != null && fragment.serviceBound) {
            mediaPlayerForegroundService.stop();
            fragment.stopPlayback();
        }

        if (url.startsWith("https://www.portal.example/") && !url.endsWith(".mp3") && !url.endsWith(".mp4")) {
            int queryIndex = url.indexOf("?");
            int fragmentIndex = url.indexOf("#");
            if (fragmentIndex != -1) {
                url = url.substring(0, fragmentIndex);
            }
            // queryIndex was taken before the fragment cut, so a '?' after '#' may now lie past
            // the end: "a-12#x?y" becomes "a-12" (length 4), and queryIndex 6 is skipped.
            if (queryIndex != -1 && queryIndex < url.length()) {
                url = url.substring(0, queryIndex);
            }

            // Article links end with a numeric id and open in-app
            String[] parts = url.split("-");
            // A link ending "-2045" passes the digit match and opens in-app, while one ending
            // "-2045.pdf" fails it and goes to openWebPage.
            if (parts.length <= 0 || !parts[parts.length - 1].matches("\\d+")) {
                if (url.endsWith(".pdf")) {
                    AppUtils.openWebPage(fragment.getActivity(), url);
                } else {
                    AppUtils.openInBrowser(fragment.getActivity(), url);
                }
            } else {
                // The isTablet boolean resource chooses between the two notification activities;
                // the cleaned URL travels as the intent's data.
                Intent intent = new Intent(fragment.getActivity(),
                    fragment.getResources().getBoolean(R.bool.isTablet) ?
                        NotificationNewsActivityTab.class :
                        NotificationNewsActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                fragment.startActivity(intent);
            }
        } else {
            AppUtils.openInBrowser(fragment.getActivity(), url);
        }
        return true;
    }
}
