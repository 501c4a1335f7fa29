/*
 * Builds an ad dialog from a custom layout and shows it unless the activity is finishing. It
 * stores the shown dialog in slot 0 of the shared array so that an AdCloseListener on the close
 * icon can dismiss it. The ad HTML is rendered in a transparent WebView. A touch listener on that
 * WebView opens the ad URL in the browser and logs a view event.
 */
package app.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import app.core.AppUtils;

import com.ixrotra.livelaw.R;

import java.util.HashMap;

public final class AdDialogRunnable implements java.lang.Runnable {
    public final SubscriptionBaseActivity owner;
    /**
     * Held as a Context but cast back to Activity for the isFinishing check; the constructor only
     * accepts a SubscriptionBaseActivity, so the cast holds.
     */
    public final Context c;
    public final androidx.appcompat.app.AlertDialog[] dialogs;
    public final String html;
    public final String title;
    public final String url;

    public AdDialogRunnable(SubscriptionBaseActivity owner, SubscriptionBaseActivity c,
                            androidx.appcompat.app.AlertDialog[] dialogs, String html,
                            String title, String url) {
        this.owner = owner;
        this.c = c;
        this.dialogs = dialogs;
        this.html = html;
        this.title = title;
        this.url = url;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void run() {
        final androidx.appcompat.app.AlertDialog.Builder dialog
                = new androidx.appcompat.app.AlertDialog.Builder(this.owner, R.style.CustomDialog);

        // Set Custom Layout
        LayoutInflater inflater = owner.getLayoutInflater();
        View dialogLayout
                = inflater.inflate(R.layout.custom_dialog, null, true);
        dialog.setView(dialogLayout);

        // Access the Layout Components
        final WebView contents
                = dialogLayout.findViewById(R.id.web_content_laypout);
        final ImageView close = dialogLayout.findViewById(R.id.ivClose);

        // When the activity is finishing, nothing is shown and slot 0 keeps its previous value,
        // yet the WebView and listeners below are still set up on the unattached layout.
        if (!((Activity) c).isFinishing()) {
            try {
                // Show Results in Dialog
                androidx.appcompat.app.AlertDialog content = dialog.create();
                content.show();
                // Stored only after show() returns, so a failed show leaves the slot unchanged and
                // the close listener finds no new dialog.
                dialogs[0] = content;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        contents.setBackgroundColor(Color.TRANSPARENT);
        // A null base URL and history URL make the WebView treat the HTML string as inline
        // content, decoded as UTF-8.
        contents.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        close.setOnClickListener(new AdCloseListener(title, dialogs));

        // Returning true consumes every touch, so the WebView neither scrolls nor follows its own
        // links. The browser opens and "Advertisement viewed" is logged only on ACTION_DOWN.
        contents.setOnTouchListener((v, event) -> {
            // A null or empty url skips opening the browser, but the view is still logged by the
            // next check.
            if (url != null && !url.isEmpty() && event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                AppUtils.openInBrowser(owner, url);
            }
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                final HashMap<String, Object> properties = new HashMap<>();
                properties.put("Title", title);
                AppUtils.trackEvent("Advertisement viewed", properties);
            }
            return true;
        });
    }
}
