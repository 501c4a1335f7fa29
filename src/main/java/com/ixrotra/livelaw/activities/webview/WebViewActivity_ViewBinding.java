package com.ixrotra.livelaw.activities.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixrotra.livelaw.R;

import s1.c_2;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity activity, View view) {
        activity.toolbar = c_2.a(c_2.b(view, R.id.toolbar_web_activity, "field 'toolbar'"), R.id.toolbar_web_activity, "field 'toolbar'", Toolbar.class);
        activity.toolbarTitle = c_2.a(c_2.b(view, R.id.toolbarTitle, "field 'toolbarTitle'"), R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        activity.webContent = c_2.a(c_2.b(view, R.id.web_content, "field 'webContent'"), R.id.web_content, "field 'webContent'", WebView.class);
        activity.progressBar = c_2.a(c_2.b(view, R.id.web_progress, "field 'progressBar'"), R.id.web_progress, "field 'progressBar'", ProgressBar.class);
        activity.shareFile = c_2.a(c_2.b(view, R.id.share_file, "field 'shareFile'"), R.id.share_file, "field 'shareFile'", AppCompatImageButton.class);
    }
}
