/*
 * Takes over every link in the NewsDetailsFragmentTab WebView. It stops bound playback, then
 * returns true after routing the URL, so the WebView never loads it itself. Portal links other
 * than .mp3 or .mp4 are trimmed of fragment and query, then open in-app, via openWebPage or in the
 * browser; all other URLs open in the browser.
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
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

public final class TabWebViewClient extends WebViewClient {

    private final NewsDetailsFragmentTab tab;

    public TabWebViewClient(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        MediaPlayerForegroundService mediaPlayerForegroundService = tab.playerService;
        if (mediaPlayerForegroundService != null && tab.serviceBound) {
            mediaPlayerForegroundService.stop();
            tab.stopPlayback();
        }

        if (url.startsWith("https://www.portal.example/") && !url.endsWith(".mp3") && !url.endsWith(".mp4")) {
            int queryIndex = url.indexOf("?");
            int fragmentIndex = url.indexOf("#");
            if (fragmentIndex != -1) {
                url = url.substring(0, fragmentIndex);
            }
            // The fragment cut can shorten url below queryIndex: "b-7#p?q" becomes "b-7", and
            // queryIndex 5 is then ignored.
            if (queryIndex != -1 && queryIndex < url.length()) {
                url = url.substring(0, queryIndex);
            }

            // Article links end with a numeric id and open in-app
            String[] parts = url.split("-");
            // A trimmed link ending "-31" opens in-app, one ending ".pdf" without that digit
            // suffix uses openWebPage, and anything else goes to the browser.
            if (parts.length <= 0 || !parts[parts.length - 1].matches("\\d+")) {
                if (url.endsWith(".pdf")) {
                    AppUtils.openWebPage(tab.getActivity(), url);
                } else {
                    AppUtils.openInBrowser(tab.getActivity(), url);
                }
            } else {
                // The isTablet resource picks the notification activity, and the trimmed URL is
                // passed as the intent data.
                Intent intent = new Intent(tab.getActivity(),
                    tab.getResources().getBoolean(R.bool.isTablet) ?
                        NotificationNewsActivityTab.class :
                        NotificationNewsActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                tab.startActivity(intent);
            }
        } else {
            AppUtils.openInBrowser(tab.getActivity(), url);
        }

        return true;
    }
}
