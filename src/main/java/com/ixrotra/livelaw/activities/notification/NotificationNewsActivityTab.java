/*
 * Shows one news article opened from a notification extra or a deep link, and routes other deep
 * links to a PDF viewer or download, the subscription screen or a tag broadcast. handleIntent
 * picks the route; article routes go through initNews, which either loads the article at once or
 * first fetches config and lets NotificationConfigObserver continue. loadNews renders either the
 * full story in a WebView (with tags, buzz polling, an embedded video and a text-to-speech player
 * backed by MediaPlayerForegroundService) or a paywall overlay. currentNews, loadStep, the shared
 * handler and the bindRequested/isServiceBound/playerService trio carry state between these steps
 * and the lifecycle callbacks.
 */
package com.ixrotra.livelaw.activities.notification;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.newslist.adapter.TagAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.IdNewsDetailsResponse;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;
import com.ixrotra.livelaw.utils.CustomTextView;

import app.core.AppUtils;
import app.core.DateUtils;
import helpers.CategoryUtils;
import util.MapUtils;
import androidx.core.app.ActivityCompat;
import app.coupon.SubscriptionBaseActivity;
import app.auth.GoogleSignUpViewModel;
import app.network.BuzzListCallback;
import app.news.ui.NewsViewModel;
import app.news.ui.TabMediaClickListener;
import app.news.ui.TabSeekBarListener;
import app.news.ui.BookmarkClickListener2;
import app.news.ui.TabActionClickListener;
import app.news.ui.TagSelectionHandler;
import app.news.ui.NewsWebViewClient2;
import app.news.ui.PlansClickListener2;
import app.news.ui.ArticleOpenClickListener;
import app.news.ui.ShareArticleClickListener;
import app.news.ui.TabAltActionClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NotificationNewsActivityTab extends SubscriptionBaseActivity {

    public static final int INITIAL_PROGRESS = 0;
    /**
     * Reset to a new empty list whenever a loaded article has a positive buzz count.
     */
    public ArrayList<Buzz> buzzComments;
    public ThisApplication app;
    /** The same application object; the config, login and registration observers name it so. */
    public ThisApplication appState;
    @BindView(R.id.news_image) ImageView newsImage;
    @BindView(R.id.newsTitle) TextView newsTitle;
    @BindView(R.id.newsSource) TextView newsSource;
    @BindView(R.id.newsTime) TextView newsTime;
    @BindView(R.id.newsStory) WebView newsStory;
    @BindView(R.id.btmRead) TextView btmRead;
    @BindView(R.id.btmOrder) TextView btmOrder;
    @BindView(R.id.btmStrip) View btmStrip;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.llReadOrder) View llReadOrder;
    @BindView(R.id.bookmarkButton) AppCompatImageButton bookmarkButton;
    @BindView(R.id.shareButton) AppCompatImageButton shareButton;
    @BindView(R.id.sub_btn_overlay) AppCompatButton subBtnOverlay;
    @BindView(R.id.parallaxScroll) View parallaxScroll;
    @BindView(R.id.btnOverlayLogin) TextView btnOverlayLogin;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.noInternetView) View noInternetView;
    @BindView(R.id.tvNoNews) TextView tvNoNews;
    @BindView(R.id.noNewsView) View noNewsView;
    @BindView(R.id.noNetRetry) TextView noNetRetry;
    @BindView(R.id.subscribeContainer) LinearLayout subscribeContainer;
    @BindView(R.id.rv_tags) RecyclerView rv_tags;
    @BindView(R.id.lay_tag_parent) LinearLayout lay_tag_parent;
    @BindView(R.id.llSubOverlay) View llSubOverlay;
    @BindView(R.id.overlayLogin) View overlayLogin;
    @BindView(R.id.imgAppLogo) ImageView imgAppLogo;
    public NotificationNewsActivityTab activityContext;
    public List<Category> topCategories, leftCategories;
    /**
     * Starts as an empty object so onResume and initNews have something to read before the first
     * load; loadNews replaces it with the first item of the response.
     */
    public CategoryNews currentNews = new CategoryNews();
    /**
     * Read by the no-internet retry click: 1 reruns the login step, 2 reruns loadNews, any other
     * value reruns the config fetch.
     */
    public int loadStep = 0;
    public NewsViewModel viewModel;
    @BindView(R.id.llBuzz) LinearLayout llBuzz;
    public FirebaseAnalytics analytics;
    public boolean isBuzzLoaded = false;
    /**
     * True only after an article with open content and a positive buzz count loads; onResume
     * restarts buzz polling only when it is set.
     */
    public boolean hasBuzz = false;
    /**
     * buzzRunnable sets this back to 0 on each run, so every poll asks for the first page of
     * buzzPageSize items.
     */
    public int buzzOffset = 0;
    public int buzzPageSize = 20;
    public ArrayList<Buzz> buzzItems;
    @BindView(R.id.imgPlayPause) ImageView imgPlayPause;
    @BindView(R.id.seekPlayer) SeekBar seekPlayer;
    @BindView(R.id.txtPlayerDuration) TextView txtPlayerDuration;
    @BindView(R.id.imgStopFrame) FrameLayout imgStopFrame;
    @BindView(R.id.imgPlayPauseFrame) FrameLayout imgPlayPauseFrame;
    @BindView(R.id.layout_player) LinearLayout layout_player;
    @BindView(R.id.tvOverlayDummy) TextView tvOverlayDummy;
    /**
     * Set in onServiceConnected and cleared by onServiceDisconnected, startPlayback and
     * stopPlayback.
     */
    public MediaPlayerForegroundService playerService;
    /**
     * Kept in a field so onRequestPermissionsResult can still download the PDF after the user
     * grants storage access.
     */
    public Uri pdfUri;
    public TagAdapter tagAdapter;
    /**
     * durationText holds the formatted total length shown after the slash by updatePlayerDuration;
     * it stays empty until onDurationKnown runs.
     */
    public String newsIdExtra, durationText = "";
    @BindView(R.id.playerView) WebView playerView;
    /**
     * When both are null no article has been shown, so the non-article routes close the activity
     * through onBackPressed.
     */
    public String deepLinkPath, notificationNewsId;
    public Runnable buzzRunnable;
    /**
     * Shared by buzz polling; onPause, onStop, onResume and loadNews clear every pending message
     * on it.
     */
    public final Handler handler = new Handler();
    /**
     * Total audio length in milliseconds, the denominator of the seek-bar percentage in
     * onPositionChanged.
     */
    public int durationMs = 0;
    public boolean isServiceBound = false;

    /**
     * Marks that bindService was called, so stopPlayback unbinds once per bind even if the
     * connection callback never arrived.
     */
    private boolean bindRequested = false;
    /**
     * Receives playback events from the service once onServiceConnected registers it, and mirrors
     * them onto the play button, seek bar and duration text.
     */
    public final MediaPlayerForegroundService.PlayerEventListener playerEventListener = new MediaPlayerForegroundService.PlayerEventListener() {
        @Override
        public final void onPaused() {
            NotificationNewsActivityTab.this.imgPlayPause.setImageResource(R.drawable.play_icon);
        }

        @Override
        public final void onDurationKnown(int newDuration) {
            int initialProgress = NotificationNewsActivityTab.INITIAL_PROGRESS;
            // Stores both the display text and the raw length; the raw value is what later
            // position updates are divided by.
            NotificationNewsActivityTab.this.durationText = NotificationNewsActivityTab.this.formatDuration(newDuration);
            NotificationNewsActivityTab.this.durationMs = newDuration;
        }

        @Override
        public final void onCompleted() {
            // Resets the player row to zero and tears down the service binding, so a later play
            // goes through startPlayback again.
            NotificationNewsActivityTab.this.imgPlayPause.setImageResource(R.drawable.play_icon);
            NotificationNewsActivityTab.this.seekPlayer.setProgress(0);
            NotificationNewsActivityTab.this.seekPlayer.setSecondaryProgress(0);
            NotificationNewsActivityTab.this.updatePlayerDuration(0L);
            NotificationNewsActivityTab.this.stopPlayback();

        }

        @Override
        public final void onBufferUpdated(int percent) {
            // The seek bar works on a 0–100 scale, the same scale the buffered percent arrives in.
            NotificationNewsActivityTab.this.seekPlayer.setSecondaryProgress(percent);
        }

        @Override
        public final void onPositionChanged(int position) {
            // Converts the position to a percentage of durationMs: for example 45000 ms of 180000
            // ms gives 0.25 × 100 = 25.
            NotificationNewsActivityTab.this.seekPlayer.setProgress((int) ((position / (float) durationMs) * 100f));
            NotificationNewsActivityTab.this.updatePlayerDuration(position);
        }

        @Override
        public final void onPlaying() {
            NotificationNewsActivityTab.this.imgPlayPause.setImageResource(R.drawable.pause_icon);
        }
    };
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder is cast to the service's own PlayerBinder type to get the running service
            // instance directly.
            MediaPlayerForegroundService.PlayerBinder playerBinder = (MediaPlayerForegroundService.PlayerBinder) binder;
            playerService = playerBinder.service;
            isServiceBound = true;
            // The listener is attached before resync is called, so whatever resync reports through
            // it arrives here.
            playerService.playerEventListener = playerEventListener;
            playerService.resync();
            // Seeking is enabled only now; loadNews disables the seek bar until a service is
            // connected.
            seekPlayer.setEnabled(true);

        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // bindRequested is left set, so stopPlayback still unbinds after a disconnect.
            NotificationNewsActivityTab.this.isServiceBound = false;
            NotificationNewsActivityTab.this.playerService = null;
        }
    };

    /**
     * Clears any earlier service reference, passes the article's heading, media id, date and MP3
     * URL as extras, then both starts the service and binds to it, so playback is not tied only to
     * this binding.
     */
    public static void startPlayback(NotificationNewsActivityTab activity, CategoryNews news) {
        activity.isServiceBound = false;
        activity.playerService = null;
        Intent intent = new Intent(activity, MediaPlayerForegroundService.class);
        intent.putExtra("HEADING", news.getHeading());
        intent.putExtra("PHOTO", news.getMediaId());
        intent.putExtra("DATE", news.getDateNews());
        intent.putExtra("MEDIA_URL", news.getTextToSpeechMp3Url());
        activity.startService(intent);
        activity.bindService(intent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        activity.bindRequested = true;
    }

    /**
     * Re-authenticates before loading: a stored password goes through the repository login, a
     * Google account goes through Google registration, and otherwise the article is loaded without
     * logging in; the observers receive newsId and path to continue the load.
     */
    public static void loginAndLoadNews(NotificationNewsActivityTab activity, int newsId, String path) {
        activity.progressBar.setVisibility(View.VISIBLE);
        UserDetails details = activity.app.session.getUserDetails();
        if (details != null && details.getPassword() != null) {
            NewsViewModel viewModel = activity.viewModel;
            String email = details.getEmail();
            String password = details.getPassword();
            LiveData loginData = viewModel.userRepository.login(email, password);
            loginData.observe(activity, new NotificationLoginObserver(activity, newsId, path));
        } else if (details != null && GoogleSignIn.getLastSignedInAccount(activity) != null) {
            // Signed in with Google: log in again with the last signed-in account
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            // Registration is called with the account's display name, its email and an empty
            // string, and NotificationRegistrationObserver takes over.
            new ViewModelProvider(activity).get(GoogleSignUpViewModel.class).registerWithGoogle(account.getDisplayName(), account.getEmail(), "")
                    .observe(activity, new NotificationRegistrationObserver(activity, newsId, path));
        } else {
            // Reached when there are no user details, or details without a password and no Google
            // account; reloadRequired is set before loadNews runs.
            activity.app.reloadRequired = true;
            activity.progressBar.setVisibility(View.GONE);
            activity.loadNews(newsId, path);
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Goes through this class's onBackPressed, so a task-root instance opens the home screen
        // instead of just closing.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fetches the article by id or path and renders it when the LiveData reports; failures show
     * the retry view, an empty list shows a no-news message, and a server error also shows a toast
     * with its message.
     */
    public final void loadNews(int newsId, String path) {
        progressBar.setVisibility(View.VISIBLE);
        viewModel.fetchNews(newsId, path).observe(this, new Observer() {

            @Override
            public void onChanged(Object result) {
                IdNewsDetailsResponse idnewsdetailsresponse = (IdNewsDetailsResponse) result;
                if (idnewsdetailsresponse.isThrowable()) {
                    progressBar.setVisibility(View.GONE);
                    manageNoNetView(noInternetView);
                    noInternetView.setVisibility(View.VISIBLE);
                    noNetRetry.setVisibility(View.VISIBLE);
                } else if (!idnewsdetailsresponse.isError() && idnewsdetailsresponse.getErrorCodeResponse() == null) {
                    // A successful response with an empty news list falls to the "No news
                    // available" branch.
                    if (!idnewsdetailsresponse.getNews().isEmpty()) {
                        noInternetView.setVisibility(View.GONE);
                        bookmarkButton.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        // Only the first article in the response is shown.
                        CategoryNews category = idnewsdetailsresponse.getNews().get(0);
                        currentNews = category;
                        // Reconciles the bookmark flag with the session's pending changes before
                        // the icon is drawn.
                        syncBookmarkState(category);
                        String imageUrl2 = DateUtils.buildImageUrl(category.getMediaId());
                        com.bumptech.glide.Glide.with(activityContext).load(imageUrl2).placeholder(activityContext.getResources().getDrawable(R.drawable.placeholder)).into(newsImage);
                        newsTitle.setText(category.getHeading());
                        newsSource.setText(category.getSource());
                        newsTime.setText(DateUtils.formatTimeDateLong(category.getDateNews()));
                        category.getMainCategory();
                        // Subscribers always get the full story; for everyone else the article's
                        // isOpen flag decides, whichever isPaid holds. Example: not subscribed,
                        // isPaid "true", isOpen "false" gives false, so the paywall overlay is
                        // shown.
                        boolean isPaidUser = !app.session.isSubscribed() ? (Boolean.parseBoolean(category.getIsPaid()) ? Boolean.parseBoolean(category.getIsOpen()):
                                Boolean.parseBoolean(category.getIsOpen())) : true;
                        llBuzz.setVisibility(View.GONE);
                        hasBuzz = false;
                        // Cancels any buzz poll still pending from a previously shown article
                        // before deciding whether to poll again.
                        handler.removeCallbacksAndMessages(null);
                        if (isPaidUser) {
                            llSubOverlay.setVisibility(View.GONE);
                            // parseInt throws NumberFormatException here if the buzz count is not
                            // a plain integer.
                            int buzzCount = Integer.parseInt(category.getBuzzCount());
                            if (buzzCount > 0) {
                                hasBuzz = true;
                                buzzComments = new ArrayList();
                                buzzItems = new ArrayList();
                                llBuzz.removeAllViews();
                                buzzPageSize = 20;
                                // Runs the first poll on the next loop pass; buzzRunnable then
                                // reschedules itself while the article asks for refresh.
                                handler.post(buzzRunnable);
                                llBuzz.setVisibility(View.VISIBLE);
                            } else {
                                llBuzz.setVisibility(View.GONE);
                            }
                            String story = String.valueOf(category.getStory());
                            if (currentNews.getVideoUrl() != null && currentNews.getVideoUrl().length() > 0) {
                                playerView.getSettings().setJavaScriptEnabled(true);
                                String video = currentNews.getVideoUrl();
                                // Takes the video id: everything after the first "v=", or else
                                // everything after the last slash. Example: "watch?v=abc123" and
                                // ".../abc123" both give "abc123"; "v=abc&t=5" gives "abc&t=5",
                                // which htmlEncode turns into "abc&amp;t=5".
                                String video2 = TextUtils.htmlEncode(video.contains("v=") ? video.substring(video.indexOf("v=") + 2) : video.substring(video.lastIndexOf('/') + 1));
                                String videoTag = "<html><head><style type='text/css'> body { background: transparent; margin: 0; padding: 0 } iframe { border: none;}</style></head><body><iframe src=\"https://www.youtube.com/embed/" + video2 + "\" width=100% height =100%></iframe></body></html>";
                                playerView.loadDataWithBaseURL("https://www.youtube.com/", videoTag, "text/html", "utf-8", null);
                                Handler handler = new Handler();
                                // This Handler is a new local one, not the field handler, so the
                                // clears in onPause and onStop do not cancel this 500 ms post.
                                handler.postDelayed(new ShowPlayerRunnable2(NotificationNewsActivityTab.this), 500);
                            }
                            // Masking with 0x00FFFFFF drops the alpha byte so the colour fits CSS
                            // "#RRGGBB": for example 0xFF123456 becomes "#123456".
                            int colorHyperlink = androidx.core.content.ContextCompat.getColor(NotificationNewsActivityTab.this, R.color.colorTextHyperlink) & 0x00FFFFFF;
                            String hexLink = String.format("#%06X", colorHyperlink);
                            int colorPrimary = androidx.core.content.ContextCompat.getColor(NotificationNewsActivityTab.this, R.color.colorTextPrimary) & 0x00FFFFFF;
                            String fontColor = String.format("#%06X", colorPrimary);
                            // The story font is the app-wide text size plus 3, rounded: for
                            // example 14.4 gives 17.4, written as "17".
                            float extra = CustomTextView.getGlobalSize() + 3;
                            String baseFontSize = String.valueOf(Math.round(extra));
                            // The story HTML is placed unchanged inside the body, with the CSS
                            // forcing text colour, link colour, font size and images no wider than
                            // the view.
                            String htmlData = "<html><head><style type='text/css'>body {color: " + fontColor + "; font-size: " + baseFontSize + "px !important; line-height: 1.6; margin: 0; padding: 0;} a {color:" + hexLink + "} img {display: inline; height: auto; max-width: 100% !important;} h1, span {font-size: " + baseFontSize + "px !important;}</style></head><body >" + story + "</body></html>";
                            newsStory.getSettings().setJavaScriptEnabled(true);
                            newsStory.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            // A null user agent makes WebView use its default user agent string.
                            newsStory.getSettings().setUserAgentString(null);
                            NewsWebViewClient2 webViewClient = new NewsWebViewClient2(NotificationNewsActivityTab.this);
                            newsStory.setWebViewClient(webViewClient);
                            newsStory.loadDataWithBaseURL("https://www.news-portal.example/", htmlData, "text/html", "utf-8", null);
                            newsStory.setVisibility(View.VISIBLE);
                            // A fully transparent background lets the activity's own background
                            // show behind the story.
                            newsStory.setBackgroundColor(0x00000000);
                            newsStory.setVerticalScrollBarEnabled(false);
                            progressBar.setVisibility(View.GONE);
                            parallaxScroll.setVisibility(View.VISIBLE);
                            // The audio player row stays visible only when the article has both a
                            // text-to-speech MP3 URL and a non-empty story; otherwise it is
                            // hidden.
                            if (category.getTextToSpeechMp3Url() != null && !category.getTextToSpeechMp3Url().isEmpty() && category.getStory() != null && !category.getStory().isEmpty()) {
                                MediaPlayer mediaPlayer = null;
                                try {
                                    Uri myUri = Uri.parse(category.getTextToSpeechMp3Url());
                                    mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.setDataSource(NotificationNewsActivityTab.this, myUri);
                                    mediaPlayer.prepareAsync();
                                    mediaPlayer.setOnPreparedListener(new NotificationTabPlayerPreparedListener(NotificationNewsActivityTab.this, mediaPlayer));
                                    // The play frame is handed to ArticleOpenClickListener with
                                    // this article, and the seek bar stays disabled until
                                    // serviceConnection enables it.
                                    imgPlayPauseFrame.setOnClickListener(new ArticleOpenClickListener(NotificationNewsActivityTab.this, category));
                                    imgStopFrame.setOnClickListener(new TabMediaClickListener(NotificationNewsActivityTab.this));
                                    seekPlayer.setEnabled(false);
                                    seekPlayer.setOnSeekBarChangeListener(new TabSeekBarListener(NotificationNewsActivityTab.this));
                                } catch (Exception e) {
                                    // Any exception while parsing the URL or setting the data
                                    // source hides the player row and releases the half-built
                                    // MediaPlayer.
                                    layout_player.setVisibility(View.GONE);
                                    if (mediaPlayer != null) {
                                        mediaPlayer.release();
                                    }
                                    System.out.println(e.toString());
                                }
                            } else {
                                layout_player.setVisibility(View.GONE);
                            }
                        } else {
                            // In the paywall branch the login overlay appears only for logged-out
                            // users, with its button handled by PlansClickListener2.
                            if (app.session.isLoggedIn()) {
                                overlayLogin.setVisibility(View.GONE);
                            } else {
                                overlayLogin.setVisibility(View.VISIBLE);
                                btnOverlayLogin.setOnClickListener(new PlansClickListener2(NotificationNewsActivityTab.this));
                            }
                            String ena = "Support us";
                            SpannableString supportText = new SpannableString(ena);
                            UnderlineSpan underlineSpan = new UnderlineSpan();
                            supportText.setSpan(underlineSpan, 0, ena.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            String story = String.valueOf(category.getStory());
                            // The story is converted to spans for the preview text under the
                            // overlay; if it holds only whitespace, for example "<p> </p>", the
                            // preview is hidden.
                            Spanned storyLine = Html.fromHtml(story, Html.FROM_HTML_MODE_LEGACY);
                            tvOverlayDummy.setText(storyLine);
                            if (storyLine.toString().trim().length() == 0) {
                                tvOverlayDummy.setVisibility(View.GONE);
                            }
                            newsStory.setVisibility(View.GONE);
                            btmStrip.setVisibility(View.GONE);
                            llSubOverlay.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            parallaxScroll.setVisibility(View.VISIBLE);
                        }
                        String categoryName = null;
                        // When the session holds no categories, a null category name is passed to
                        // the analytics event.
                        if (app.session.categories.size() != 0)
                            categoryName = (String) CategoryUtils.findCategoryName(category, app.session.categories);
                        AppUtils.logViewItem(analytics, category.getNewsId(), category.getHeading(), categoryName, category.getIsOpen());
                        // Tags are a comma-separated string. Example: "a,b,c,d,e,f" in portrait
                        // (limit 4) shows a–d with seeMore true; in landscape (limit 8) all six
                        // show with seeMore false.
                        if (!category.getTags().isEmpty()) {
                            ArrayList list = new ArrayList<>(Arrays.asList(category.getTags().split(",")));
                            if (!list.isEmpty()) {
                                ArrayList tagList;
                                boolean seeMore;
                                tagList = new ArrayList();
                                int maxCount = getResources().getBoolean(R.bool.isPortrait) ? 4 : 8;
                                if (list.size() > maxCount) {
                                    seeMore = true;
                                    tagList.addAll(list.subList(0, maxCount));
                                } else {
                                    seeMore = false;
                                    tagList.addAll(list);
                                }
                                FlexboxLayoutManager manager = new FlexboxLayoutManager(NotificationNewsActivityTab.this);
                                manager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
                                // The handler gets the shown list, the full list and the limit, so
                                // it can act on tags beyond the first maxCount.
                                tagAdapter = new TagAdapter(tagList, seeMore, new TagSelectionHandler(NotificationNewsActivityTab.this, tagList, list, maxCount));
                                rv_tags.setLayoutManager(manager);
                                rv_tags.setAdapter(tagAdapter);
                                lay_tag_parent.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        tvNoNews.setText("No news available");
                        progressBar.setVisibility(View.GONE);
                        noNewsView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Covers responses flagged as errors or carrying an error code; the retry view
                    // is shown as for a network failure.
                    AppUtils.showToast(NotificationNewsActivityTab.this, idnewsdetailsresponse.getErrorMessage());
                    manageNoNetView(noInternetView);
                    noInternetView.setVisibility(View.VISIBLE);
                    noNetRetry.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Server flag "true" stays true unless the session's removedBookmarks holds the id; any other
     * flag becomes true only if addedBookmarks holds it; everything else is cleared to null.
     * Example: server "false" plus a locally added id gives "true".
     */
    public final void syncBookmarkState(CategoryNews newsCategory) {
        if (String.valueOf(newsCategory.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!ThisApplication.getInstance().session.removedBookmarks.contains(newsCategory.getNewsId()))
                newsCategory.setIsBookmarked("true");
            else
                newsCategory.setIsBookmarked(null);
        } else if (!ThisApplication.getInstance().session.addedBookmarks.contains(newsCategory.getNewsId()))
            newsCategory.setIsBookmarked(null);
        else
            newsCategory.setIsBookmarked("true");
        updateBookmarkIcon(newsCategory);
    }

    /**
     * Queues the file into the public Downloads folder, allowed over Wi-Fi or mobile data, with a
     * completion notification; the file is named after the URI's last path segment, so
     * ".../files/order.pdf" is saved as "order.pdf".
     */
    public final void downloadFile(Uri uri) {
        if (uri != null) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI| DownloadManager.Request.NETWORK_MOBILE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            downloadManager.enqueue(request);
            AppUtils.showToast(NotificationNewsActivityTab.this, "Downloading " + uri.getLastPathSegment());
        }
        // Runs even when uri is null, closing an activity that was opened only to handle the file.
        if (deepLinkPath == null && notificationNewsId == null) {
            onBackPressed();
        }
    }

    /**
     * activityContext must be set here before loadNews runs, because the image loading in loadNews
     * uses it.
     */
    public final void initNews(int newsId, String path) {
        progressBar.setVisibility(View.VISIBLE);
        parallaxScroll.setVisibility(View.GONE);
        activityContext = this;
        // When reloadRequired is set the config fetch is skipped; otherwise
        // NotificationConfigObserver receives the config and continues the load.
        if (app.reloadRequired) {
            loadNews(newsId, path);
        } else {
            MutableLiveData configData = new MutableLiveData<>();
            MapUtils.enqueue(configData, viewModel.newsRepository.api.getConfig());
            configData.observe(this, new NotificationConfigObserver(this, newsId, path));
        }
        // At this point currentNews is still the earlier object, so the icon shows the previous
        // state until loadNews syncs it.
        updateBookmarkIcon(currentNews);
        shareButton.setOnClickListener(new ShareArticleClickListener(NotificationNewsActivityTab.this));
        bookmarkButton.setOnClickListener(new BookmarkClickListener2(NotificationNewsActivityTab.this));
        subBtnOverlay.setOnClickListener(new TabActionClickListener(NotificationNewsActivityTab.this));
        subscribeContainer.setOnClickListener(new TabAltActionClickListener(NotificationNewsActivityTab.this));
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Taps on the retry view do nothing while there is still no network.
                if (AppUtils.isNetworkAvailable(NotificationNewsActivityTab.this)) {
                    // Retries the step that failed last
                    switch (loadStep) {
                        case 1:
                            NotificationNewsActivityTab.loginAndLoadNews(NotificationNewsActivityTab.this, newsId, path);
                            break;
                        case 2:
                            loadNews(newsId, path);
                            break;
                        default:
                            MutableLiveData configData = new MutableLiveData<>();
                            MapUtils.enqueue(configData, viewModel.newsRepository.api.getConfig());
                            configData.observe(NotificationNewsActivityTab.this, new NotificationConfigObserver(NotificationNewsActivityTab.this, newsId, path));
                            break;
                    }
                }
            }
        });
        // Reloads the buzz list, every 30 seconds while the news asks for refresh
        buzzRunnable = new Runnable() {
            @Override
            public final void run() {
                // Each run starts again from offset 0, so a poll refetches the first page rather
                // than the next one.
                buzzOffset = 0;
                String currentNewsId = currentNews.getNewsId();
                MutableLiveData buzzData = new MutableLiveData<>();
                // BuzzListCallback writes the result into buzzData, and each run attaches a new
                // NotificationTabBuzzObserver for the article id captured at that moment.
                viewModel.buzzRepository.api.getBuzzList(currentNewsId, buzzOffset, buzzPageSize)
                        .enqueue(new BuzzListCallback(viewModel.buzzRepository, buzzData));
                buzzData.observe(NotificationNewsActivityTab.this, new NotificationTabBuzzObserver(NotificationNewsActivityTab.this, currentNewsId, (View) null));
                // Reschedules only when the article's needRefresh is "true" (any case); otherwise
                // every pending copy of this runnable is removed.
                if (String.valueOf(currentNews.getNeedRefresh()).equalsIgnoreCase("true")) {
                    handler.postDelayed(this, 30000L);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        };
    }

    /**
     * Splits milliseconds into two-digit fields and adds hours only when nonzero: 3725000 gives 1
     * h, 2 min, 5 s, so "01:02:05"; 65000 gives "01:05".
     */
    public final String formatDuration(long millis) {
        int hours = (int) (millis / 3600000);
        int minutes = (int) ((millis % 3600000) / 60000);
        int seconds = (int) ((millis % 60000) / 1000);
        StringBuilder sb = new StringBuilder("");
        if (hours > 0) {
            sb.append(String.format("%02d", hours)).append(":");
        }
        sb.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds));
        return sb.toString();
    }

    /**
     * Intents with an action are treated as links and routed by their data path; an action with no
     * data does nothing. Intents without an action are read for a "newsId" extra.
     */
    public final void handleIntent(Intent intent) {
        if (intent.getAction() != null) {
            if (intent.getData() != null) {
                Uri data = intent.getData();
                final String path = data.getPath();
                // Rebuilds the URI from scheme and encoded scheme-specific part, which leaves out
                // any fragment.
                final String uriString = data.getScheme() + ":" + data.getEncodedSchemeSpecificPart();
                if (path != null) {
                    if (path.endsWith(".pdf")) {
                        ArrayList finalIntents = new ArrayList<>();
                        pdfUri = Uri.parse(uriString);
                        Intent sendPdf = new Intent(Intent.ACTION_VIEW, pdfUri);
                        try {
                            PackageManager pm = getPackageManager();
                            // Any failure while querying or launching viewers falls to the catch,
                            // which downloads the PDF instead.
                            List launchables = pm.queryIntentActivities(sendPdf, 0);
                            if (!launchables.isEmpty()) {
                                Iterator iterator = launchables.iterator();
                                while (iterator.hasNext()) {
                                    ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    // Offers every PDF viewer except this app
                                    if (!packageName.toLowerCase().contains(getPackageName())) {
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, pdfUri);
                                        viewIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                                        viewIntent.setPackage(packageName);
                                        finalIntents.add(viewIntent);
                                    }
                                }
                                if (!finalIntents.isEmpty()) {
                                   // The first viewer becomes the chooser's main target and the
                                   // rest go in as initial intents, so each viewer appears once.
                                   Intent chooserIntent = Intent.createChooser(((Intent) finalIntents.remove(0)), "Read pdf via...");
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) finalIntents.toArray(new Parcelable[]{}));
                                    startActivity(chooserIntent);
                                    if (deepLinkPath == null && notificationNewsId == null) {
                                        onBackPressed();
                                    }
                                } else {
                                    // No viewer other than this app was found, so the PDF is
                                    // downloaded instead.
                                    checkPermissionAndDownload(pdfUri);
                                }
                            } else {
                                checkPermissionAndDownload(pdfUri);
                            }
                        } catch (Exception e) {
                            checkPermissionAndDownload(pdfUri);
                        }

                    } else if (path.contains("/pricing")) {
                        if (deepLinkPath == null && notificationNewsId == null) {
                            onBackPressed();
                        }
                        // The activity is closed first when it shows no article, and the
                        // subscription screen opens either way.
                        AppUtils.openSubscriptionScreen(NotificationNewsActivityTab.this);
                    } else if (path.contains("/tags")) {
                        Handler tagHandler = new Handler();
                        // Posted on a fresh Handler, so the clears on the field handler in
                        // onPause/onStop cannot cancel it; the full URI string is sent as
                        // TAG_NAME.
                        tagHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                Intent intent2 = new Intent("com.ixrotra.livelaw.activities.main.TAG_NAME");
                                intent2.putExtra("TAG_NAME", uriString);
                                sendBroadcast(intent2);
                            }
                        }, 200);
                        onBackPressed();
                    } else {
                        // Any other path is treated as an article deep link, loaded with id -1 and
                        // the path.
                        deepLinkPath = path;
                        initNews(-1, deepLinkPath);
                    }
                }
            }
        } else {
            newsIdExtra = intent.getStringExtra("newsId");
            if (newsIdExtra != null) {
                // A newsId extra equal to this literal opens the subscription screen instead of an
                // article.
                if (newsIdExtra.equals("10101")) {
                    if (deepLinkPath == null && notificationNewsId == null) {
                        onBackPressed();
                    }
                    AppUtils.openSubscriptionScreen(NotificationNewsActivityTab.this);
                } else {
                    // notificationNewsId is set before parsing; a non-numeric extra makes parseInt
                    // throw NumberFormatException.
                    initNews(Integer.parseInt(notificationNewsId = newsIdExtra), null);
                }
            } else {
                if (deepLinkPath == null && notificationNewsId == null) {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Request code 202 must match the case in onRequestPermissionsResult, which downloads pdfUri
     * after a grant, so callers pass pdfUri here.
     */
    public final void checkPermissionAndDownload(Uri uri) {
        String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int PERMISSION_ALL = 202;
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NotificationNewsActivityTab.this, PERMISSIONS, PERMISSION_ALL);
        } else {
            downloadFile(uri);
        }
    }

    public final void updateBookmarkIcon(CategoryNews newsCategory) {
        // A null flag becomes the string "null" via String.valueOf, which shows the empty bookmark
        // icon.
        if (String.valueOf(newsCategory.getIsBookmarked()).equalsIgnoreCase("true")) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
        }
    }

    public final void updatePlayerDuration(long currentProgress) {
        String durationString = durationText;
        String currentDuration = formatDuration(currentProgress);
        // Example: 30000 ms with durationText "03:00" shows "00:30/03:00".
        txtPlayerDuration.setText(currentDuration + "/" + durationString);
    }

    public final void stopPlayback() {
        // Acts while a binding is registered, also before the connection arrives or after a
        // disconnect.
        if (bindRequested) {
            bindRequested = false;
            try {
                // If unbindService throws IllegalArgumentException, stopService is skipped, but
                // the service fields are still cleared.
                unbindService(serviceConnection);
                stopService(new Intent(NotificationNewsActivityTab.this, MediaPlayerForegroundService.class));
                isServiceBound = false;
                playerService = null;
            } catch (IllegalArgumentException e) {
                isServiceBound = false;
                playerService = null;
            }
        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // When this is the only activity in the task, as when opened straight from a notification,
        // the home screen is opened so the app does not just close.
        if (this.isTaskRoot()) {
            AppUtils.openHomeScreen(this);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThisApplication.activityStack.add(this);
        setContentView(R.layout.activity_notification_news_tab);
        ButterKnife.bind(this);
        app = ThisApplication.getInstance();
        appState = app;
        this.analytics = FirebaseAnalytics.getInstance(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so these calls act on it.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        viewModel = new ViewModelProvider(NotificationNewsActivityTab.this).get(NewsViewModel.class);
        bookmarkButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);
        // The dialog only informs; intent handling continues without a network.
        if (!AppUtils.isNetworkAvailable(this))
            AppUtils.showNoInternetDialog(this);
        // Runs after view binding and view-model creation, because the routing may load an article
        // that uses both.
        handleIntent(getIntent());

        AppUtils.loadAppLogo(NotificationNewsActivityTab.this, imgAppLogo);
    }

    @Override
    public final void onDestroy() {
        // Unbinds and stops the player service so it does not outlive the screen through this
        // binding.
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance routes the new intent, while deepLinkPath and notificationNewsId keep
        // values set by earlier intents.
        handleIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops buzz polling and any other pending message on the shared handler while the screen
        // is not in front.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 202:
                // An empty result array, as when the request is interrupted, leaves the screen as
                // it is.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        downloadFile(pdfUri);
                    else if (deepLinkPath == null && notificationNewsId == null)
                        onBackPressed();
                }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the session's added and removed bookmark sets in case they changed while this
        // screen was in the background.
        syncBookmarkState(currentNews);
        if (hasBuzz) {
            handler.removeCallbacksAndMessages(null);
            // Polling restarts after a 30-second delay rather than immediately.
            handler.postDelayed(buzzRunnable, 30000L);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the shared handler again, in case messages were posted between onPause and
        // onStop.
        handler.removeCallbacksAndMessages(null);
    }
}
