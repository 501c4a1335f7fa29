/*
 * Looks up each view that WebViewActivity marks with @BindView by its resource id in the given
 * root view, casts it to the field's type and assigns the activity's fields directly.
 * findRequiredView throws if an id is missing from the layout, and castView throws if the view has
 * another type; both name the field in the message. unbind does nothing, so the fields keep their
 * views afterward.
 */
package com.ixrotra.livelaw.activities.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar_web_activity, "field 'toolbar'"), R.id.toolbar_web_activity, "field 'toolbar'", Toolbar.class);
        activity.toolbarTitle = Utils.castView(Utils.findRequiredView(view, R.id.toolbarTitle, "field 'toolbarTitle'"), R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        activity.webContent = Utils.castView(Utils.findRequiredView(view, R.id.web_content, "field 'webContent'"), R.id.web_content, "field 'webContent'", WebView.class);
        activity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.web_progress, "field 'progressBar'"), R.id.web_progress, "field 'progressBar'", ProgressBar.class);
        activity.shareFile = Utils.castView(Utils.findRequiredView(view, R.id.share_file, "field 'shareFile'"), R.id.share_file, "field 'shareFile'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
    }
}
