/*
 * Parses a story's HTML on whatever thread runs the task, then posts the resulting Spanned to the
 * handler. That step passes it to the static overlay method of the tablet or phone details
 * fragment.
 */
package tasks;

import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import androidx.fragment.app.Fragment;

import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragment;
import com.ixrotra.livelaw.fragments.newsdetails.NewsDetailsFragmentTab;
import com.ixrotra.livelaw.network.models.CategoryNews;

/**
 * Renders a locked story's HTML off the main thread and hands the text to the page's overlay
 * through the main-thread handler.
 */
public final class BackgroundTask implements Runnable {
    public final Fragment fragment;
    public final CategoryNews news;
    public final Handler handler;

    public BackgroundTask(Fragment fragment, CategoryNews news, Handler handler, int type) {
        this.fragment = fragment;
        this.news = news;
        this.handler = handler;
    }

    @Override
    public void run() {
        // String.valueOf turns a null story into the text "null" instead of throwing.
        Spanned spanned = Html.fromHtml(String.valueOf(news.getStory()), Html.FROM_HTML_MODE_LEGACY);
        // The fragment is touched only inside the posted block, on the handler's thread, never on
        // the parsing thread.
        handler.post(() -> {
            // Any fragment that is not the tablet type is cast to NewsDetailsFragment, so only
            // these two fragment types may be passed.
            if (fragment instanceof NewsDetailsFragmentTab) {
                NewsDetailsFragmentTab.showOverlayText((NewsDetailsFragmentTab) fragment, spanned);
            } else {
                NewsDetailsFragment.showOverlayText((NewsDetailsFragment) fragment, spanned);
            }
        });
    }
}
