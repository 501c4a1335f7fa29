/*
 * Shows either a remote page, a PDF or a bundled HTML page in a WebView, chosen by the "web" and
 * "page" intent extras that onCreate reads. A URL ending in .pdf is wrapped in an iframe that
 * points at a hosted document viewer. The iframe's onload calls back through the JavaScript bridge
 * to set frameLoaded, and PageWebViewClient's onPageFinished reloads the wrapper until that flag
 * is set, only then swapping the progress bar for the WebView. With no URL, a raw resource picked
 * by page name is read into a string and loaded as inline HTML. Taps on links inside the WebView
 * are intercepted, so only one pricing link leads anywhere, to the subscription screen.
 */
package com.ixrotra.livelaw.activities.webview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import app.coupon.SubscriptionBaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.FileDownloadTask;
import app.core.AppUtils;

public class WebViewActivity extends SubscriptionBaseActivity {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Filled in by ButterKnife.bind in onCreate through WebViewActivity_ViewBinding, so these
     * fields are null before that call.
     */
    @BindView(R.id.toolbar_web_activity)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.web_content)
    WebView webContent;
    @BindView(R.id.web_progress)
    ProgressBar progressBar;
    @BindView(R.id.share_file)
    AppCompatImageButton shareFile;

    /**
     * Value of the "web" intent extra; when it is null, pageName picks a bundled page instead.
     */
    public String webUrl;
    /**
     * Value of the "page" intent extra, read only when webUrl is null; it must then be non-null,
     * because it feeds a switch on strings.
     */
    public String pageName;
    /**
     * A new dialog replaces this one on each share tap; this class shows it but never dismisses
     * it.
     */
    public ProgressDialog loadingDialog;
    /**
     * Set from the iframe's onload through loadedFrame; onPageFinished keeps reloading the PDF
     * wrapper while it is false, and nothing here resets it to false.
     */
    public boolean frameLoaded = false;
    public long loadTimestamp = 0;

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed already finishes the activity, so the super call afterward only supplies
        // the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Wraps the document URL in an iframe and loads it as inline HTML; the URL is encoded once as
     * a query value and once more for the HTML attribute. The iframe is as wide as the screen in
     * dp minus 10, so a 1080-pixel screen at density 3.0 gives 360 dp and a width of 350.0px.
     * Calling this again replaces the whole page, which is how onPageFinished retries.
     */
    public void loadPdfViewer() {
        // Special care for PDF - It is loaded using a Google Doc Viewer
        String url = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(webUrl);

        float screen_size = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;
        String pdfLoader = "<html><body><iframe src=\"" + TextUtils.htmlEncode(url) + "\" width=" + (screen_size - 10.0F) + "px height=100% style=\"border-style:none;\" onload=\"jsInterface.loadedFrame()\"></iframe></body></html>";

        // The base URL gives the inline page an https origin instead of a data: one, and the null
        // history URL leaves the default in place.
        webContent.loadDataWithBaseURL("https://www.newsportal.example/", pdfLoader, "text/html", "UTF-8", null);
    }

    // Called from the onload handler of the iframe showing the PDF
    @JavascriptInterface
    public void loadedFrame() {
        // Runs on the WebView's JavaScript bridge thread, not the main thread, and only flips the
        // flag that onPageFinished checks.
        frameLoaded = true;
    }

    @Override
    public void onBackPressed() {
        // When this activity is the root of its task, going back would leave the app, so the home
        // screen is opened in its place.
        super.onBackPressed();
        if (isTaskRoot()) {
            finish();
            AppUtils.openHomeScreen(this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Must run after setContentView, so that the bound views exist in the layout.
        ButterKnife.bind(this);

        ThisApplication.getInstance();

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // setSupportActionBar with a Toolbar makes getSupportActionBar non-null, and these calls
        // rely on that.
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);

        webUrl = getIntent().getStringExtra("web");
        pageName = getIntent().getStringExtra("page");

        // Initially display progress bar
        progressBar.setVisibility(View.VISIBLE);
        // Hidden until onPageFinished reveals it; onPageStarted hides it again at the start of
        // each new load.
        webContent.setVisibility(View.GONE);

        // R.bool.isTablet is resolved from resource qualifiers, so the title colour follows the
        // device class.
        if (getResources().getBoolean(R.bool.isTablet))
            toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlackText));
        else
            toolbarTitle.setTextColor(getResources().getColor(R.color.colorAccent));

        // Stays blank unless one of the bundled pages below sets a title.
        toolbarTitle.setText("");


        WebSettings webSettings = webContent.getSettings();
        // JavaScript is needed for the iframe's onload handler to reach the bridge object.
        webSettings.setJavaScriptEnabled(true);
        // Installed before any load, so that navigation and page events all go through
        // PageWebViewClient.
        webContent.setWebViewClient(new PageWebViewClient());

        InputStream ins;
        if (webUrl != null) {
            // The check is on the literal suffix, so a PDF URL that ends in a query string or
            // fragment goes to plain loadUrl instead.
            if (webUrl.endsWith(".pdf")) {
                shareFile.setVisibility(View.VISIBLE);
                webContent.getSettings().setSupportZoom(true);
                webContent.getSettings().setBuiltInZoomControls(true);
                // Pinch zoom stays on while the on-screen zoom buttons are hidden.
                webContent.getSettings().setDisplayZoomControls(false);
                // Javascript interface lets the iframe displaying the PDF report when it has loaded
                webContent.addJavascriptInterface(this, "jsInterface");
                loadPdfViewer();
                shareFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing works on the original PDF URL, not on the viewer URL; its last
                        // path segment becomes the file name, so a path ending in /docs/order.pdf
                        // gives order.pdf.
                        Uri uri = Uri.parse(webUrl);
                        if (uri != null) {
                            loadingDialog = new ProgressDialog(WebViewActivity.this);
                            loadingDialog.setTitle("Loading file....");
                            loadingDialog.show();
                            String fileName = uri.getLastPathSegment();
                            // A fresh single-thread executor runs the task off the main thread,
                            // and the Handler on the main looper lets the task post back to the
                            // UI. shutdown lets the queued task finish and then ends the thread.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            Handler handler = new Handler(Looper.getMainLooper());
                            executor.execute(new FileDownloadTask(WebViewActivity.this, fileName, handler));
                            executor.shutdown();
                        }
                    }
                });
            } else {
                webContent.loadUrl(webUrl);
            }
        } else {
            // With no URL, the page name picks a raw HTML resource, and only the two named pages
            // also set a toolbar title.
            switch (pageName) {
                case "widget":
                    ins = getResources().openRawResource(R.raw.widget);
                    break;
                case "about_us":
                    toolbarTitle.setText("About Us");
                    ins = getResources().openRawResource(R.raw.about_us);
                    break;
                case "terms":
                    toolbarTitle.setText("Terms and Conditions");
                    ins = getResources().openRawResource(R.raw.terms);
                    break;
                default:
                    ins = null;
            }
            // Lines are joined again with \n, so the text keeps the resource's content but
            // normalises its line endings and ends with a newline.
            BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
            String line;
            StringBuilder stringBuilder = new StringBuilder();

            try {
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line).append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String htmlData = stringBuilder.toString();
            // loadData takes the HTML directly, and the transparent background lets the activity's
            // own background show behind the page.
            webContent.loadData(htmlData, "text/html", "utf-8");
            webContent.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Drives the visibility of the progress bar and the WebView around each load, and retries the
     * PDF wrapper until its frame reports it has loaded.
     */
    public final class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
            return super.shouldOverrideKeyEvent(webView, keyEvent);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the pricing link is acted on; every other navigation is blocked
            if (url.equalsIgnoreCase("https://www.newsportal.example/pricing")) {

                // Finishing after the subscription screen starts takes this page off the back
                // stack.
                AppUtils.openSubscriptionScreen(WebViewActivity.this);
                finish();

            }
            // Returning true keeps the WebView on its current page even for the pricing link,
            // which leaves only by finishing the activity.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished can fire for the wrapper before the iframe's content has loaded.
            // While the frame has not signalled, the wrapper is loaded again, which triggers
            // another onPageStarted and onPageFinished, so the progress bar stays up until a pass
            // finds frameLoaded true.
            if (webUrl != null && webUrl.endsWith(".pdf") && frameLoaded == false) {
                loadPdfViewer();
            } else {
                progressBar.setVisibility(View.GONE);
                webContent.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            webContent.setVisibility(View.GONE);
        }
    }
}
