/*
 * Intercepts every link tapped inside the article WebView, first pausing and stopping any bound
 * playback. Portal links ending in a numeric article id open in a news activity, the tablet or
 * phone variant picked from a resource flag. Other portal links open as a web page if they end in
 * .pdf and in the browser otherwise, and media links or links off the portal go to the browser.
 */
package app.news.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivity;
import com.ixrotra.livelaw.activities.notification.NotificationNewsActivityTab;

import app.core.AppUtils;

public final class NewsWebViewClient2 extends WebViewClient {

    public final NotificationNewsActivityTab tab;

    public NewsWebViewClient2(NotificationNewsActivityTab tab) {
        this.tab = tab;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (tab.playerService != null && tab.isServiceBound) {
            tab.playerService.pause();
            tab.stopPlayback();
        }
        if (url.startsWith("https://www.portal.example/") &&
                !url.endsWith(".mp3") && !url.endsWith(".mp4")) {
            int questionIndex = url.indexOf("?");
            int hashIndex = url.indexOf("#");
            int mask = 1 & ~0;
            // Cut off the fragment and query before looking for a trailing article id
            if (hashIndex != -1) url = url.substring(0, hashIndex);
            // questionIndex comes from the full URL; if the '?' sat after the '#', the fragment
            // cut already removed it and the index is now past the end, so the length check skips
            // a second cut.
            if (questionIndex != -1 && questionIndex < url.length()) url = url.substring(0, questionIndex);
            String[] search = url.split("-");
            // Example: a path ending "some-headline-12345" splits on '-' to a last part of
            // "12345", all digits, so it is treated as an article link.
            if (search.length > 0 && search[search.length - 1].matches("\\d+")) {
                Intent newsTabIntent = new Intent(tab, tab.getResources().getBoolean(R.bool.isTablet) ? NotificationNewsActivityTab.class : NotificationNewsActivity.class);
                newsTabIntent.setAction(Intent.ACTION_VIEW);
                newsTabIntent.setData(Uri.parse(url));
                tab.startActivity(newsTabIntent);
            } else {
                if (url.endsWith(".pdf")) AppUtils.openWebPage(tab, url);
                else AppUtils.openInBrowser(tab, url);
            }
        } else AppUtils.openInBrowser(tab, url);
        // Returning true keeps the WebView from loading the URL itself; every case is handled
        // above.
        return true;
    }
}
