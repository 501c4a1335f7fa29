/*
 * Shows one news article opened from a notification extra or a deep link, and routes other links
 * to a PDF viewer or download, the subscription screen or a tag list. handleIntent picks the
 * route; for an article it calls loadNews, which either loads details at once or fetches config
 * first. loadNewsDetails observes the article response and fills the page, choosing between the
 * full body and a paywall overlay, then starts buzz loading, a video embed, a text-to-speech
 * player and tag chips. Audio plays in MediaPlayerForegroundService, started and bound by
 * startPlayback and ended by stopPlayback. One shared Handler drives the 30-second buzz refresh
 * and is cleared on pause and stop.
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
import android.graphics.Color;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.activities.navigation.NavigatedListActivity;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.models.Category;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.network.models.UserDetails;
import com.ixrotra.livelaw.network.response.IdNewsDetailsResponse;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;
import com.ixrotra.livelaw.utils.CustomTextView;

import app.auth.GoogleSignUpViewModel;
import helpers.CategoryUtils;
import app.core.AppUtils;
import app.core.DateUtils;
import app.coupon.SubscriptionBaseActivity;
import app.network.BuzzListCallback;
import app.network.UserRepository;
import app.news.ui.ArticleClickListener;
import app.news.ui.ArticleSeekBarListener;
import app.news.ui.BookmarkClickListener;
import app.news.ui.NewsViewModel;
import app.news.ui.NewsWebViewClient;
import app.news.ui.PlansClickListener;
import app.news.ui.PlayerToggleClickListener;
import app.news.ui.RefreshClickListener;
import app.news.ui.ReloadClickListener;
import app.news.ui.ShareClickListener;
import app.news.ui.TagSelectionCallback;
import app.newslist.adapter.TagAdapter;
import util.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NotificationNewsActivity extends SubscriptionBaseActivity {

    @BindView(R.id.bookmark_button)
    AppCompatImageButton bookmarkButton;
    @BindView(R.id.imgAppLogo)
    ImageView imgAppLogo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvNoNews)
    TextView tvNoNews;
    @BindView(R.id.btnOverlayLogin)
    AppCompatButton btnOverlayLogin;
    @BindView(R.id.no_net_retry)
    TextView noNetRetry;
    @BindView(R.id.no_net_view)
    View noInternetView;
    @BindView(R.id.no_news_view)
    View noNewsView;
    @BindView(R.id.sub_btn_img)
    AppCompatButton subBtnImg;
    @BindView(R.id.sub_btn_overlay)
    AppCompatButton subBtnOverlay;
    @BindView(R.id.llSubOverlay)
    View llSubOverlay;
    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_source)
    TextView newsSource;
    @BindView(R.id.news_time_date)
    TextView newsTime;
    @BindView(R.id.news_image)
    ImageView newsImage;
    @BindView(R.id.news_story)
    WebView newsStory;
    @BindView(R.id.parallax_scroll)
    View parallaxScroll;
    @BindView(R.id.llReadOrder)
    View llReadOrder;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.llBuzz)
    LinearLayout llBuzz;
    @BindView(R.id.overlayLogin)
    View overlayLogin;

    @BindView(R.id.layout_player)
    LinearLayout layout_player;
    @BindView(R.id.seekPlayer)
    SeekBar seekPlayer;
    @BindView(R.id.imgPlayPause)
    ImageView imgPlayPause;
    @BindView(R.id.imgStopFrame)
    FrameLayout imgStopFrame;
    @BindView(R.id.txtPlayerDuration)
    TextView txtPlayerDuration;
    @BindView(R.id.imgPlayPauseFrame)
    FrameLayout imgPlayPauseFrame;

    @BindView(R.id.btnShare)
    AppCompatImageButton shareButton;
    @BindView(R.id.catName)
    TextView catName;
    @BindView(R.id.playerView)
    WebView playerView;

    @BindView(R.id.lay_tag_parent)
    LinearLayout lay_tag_parent;
    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    /**
     * A new adapter is built for each rendered article that has tags.
     */
    public TagAdapter tagAdapter;

    /**
     * Starts as an empty object so the share, bookmark and icon code run in loadNews has a
     * non-null article before the first response replaces it with the first returned item.
     */
    public CategoryNews currentNews = new CategoryNews();
    public NewsViewModel viewModel;
    /**
     * Assigned in onCreate; its session supplies categories, subscription, login and bookmark
     * state, and its reloadRequired flag steers loadNews.
     */
    public ThisApplication app;

    public List<Category> categories;
    public List<Category> subCategories;

    @BindView(R.id.bottom)
    LinearLayout bottomShare;
    @BindView(R.id.btm_strip)
    View btmStrip;

    @BindView(R.id.btn_read)
    TextView btmRead;
    @BindView(R.id.btn_order)
    TextView btmOrder;
    @BindView(R.id.tv_overlay_dummy)
    TextView tvOverlayDummy;

    public String newsIdExtra;
    /**
     * The no-internet retry click chooses by this value: 1 retries through login, 2 loads details
     * directly, and any other value, including the default 0, fetches config first.
     */
    public int loadMode = 0;

    public boolean isBuzzLoaded = false;

    /**
     * Zero; used as the buzz offset each refresh run resets to and as the starting durationMs.
     */
    public static final int UNUSED_INT = 0;

    /**
     * Built at the end of loadNews; each run requests the first buzz page and may reschedule
     * itself.
     */
    public Runnable buzzRunnable;

    /**
     * Set true only when a shown article has a positive buzz count; onResume uses it to restart
     * the refresh loop.
     */
    public boolean hasBuzz = false;

    /**
     * Reset to zero by every run of buzzRunnable, so each refresh asks for the first page of
     * buzzPageSize items.
     */
    public int buzzOffset = 0;
    public int buzzPageSize = 20;
    /**
     * Both lists are replaced with new empty lists whenever a shown article has buzz.
     */
    public ArrayList<Buzz> buzzList;
    public ArrayList<Buzz> buzzItems;
    public FirebaseAnalytics analytics;
    /**
     * Created with the looper of the constructing thread; the buzz loop posts here, and
     * removeCallbacksAndMessages(null) in several places clears everything pending on it at once.
     */
    public final Handler handler = new Handler();

    /**
     * Set in loadNews and used as the Glide context in loadNewsDetails.
     */
    public NotificationNewsActivity activityContext;

    @Override
    public final boolean onSupportNavigateUp() {
        // Runs the overridden onBackPressed, which may also open the home screen when this is the
        // task root, before the default up handling.
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    /**
     * Each call adds a new observer to the LiveData returned by viewModel.fetchNews and handles
     * three outcomes: a throwable shows the no-internet view with retry, a response with neither
     * error flag nor error code renders the article, and anything else toasts the error message
     * and shows the same no-internet view.
     */
    public final void loadNewsDetails(int idNews, String tag) {
        progressBar.setVisibility(View.VISIBLE);
        LiveData liveData = viewModel.fetchNews(idNews, tag);
        liveData.observe(NotificationNewsActivity.this, new Observer<IdNewsDetailsResponse>() {

            @Override
            public void onChanged(IdNewsDetailsResponse newsResponse) {
                if (newsResponse.isThrowable()) {
                    progressBar.setVisibility(View.GONE);
                    manageNoNetView(noInternetView);
                    noInternetView.setVisibility(View.VISIBLE);
                    noNetRetry.setVisibility(View.VISIBLE);
                } else if (!newsResponse.isError() && newsResponse.getErrorCodeResponse() == null) {


                    // An empty news list is treated as a valid reply with nothing to show, not as
                    // a failure.
                    if (!newsResponse.getNews().isEmpty()) {
                        noInternetView.setVisibility(View.GONE);
                        bookmarkButton.setVisibility(View.VISIBLE);
                        shareButton.setVisibility(View.VISIBLE);
                        // Only the first item is used; it becomes currentNews, which the share,
                        // bookmark and buzz code read later.
                        currentNews = newsResponse.getNews().get(0);
                        updateBookmarkState(currentNews);
                        CategoryNews news = currentNews;
                        String imagePath = DateUtils.buildImageUrl(news.getMediaId());
                        // Relies on activityContext having been set by loadNews before this
                        // response arrives.
                        Glide.with(activityContext).load(imagePath).placeholder(activityContext.getResources().getDrawable(R.drawable.placeholder)).into(newsImage);
                        newsTitle.setText(news.getHeading());
                        newsSource.setText(news.getSource());
                        newsTime.setText(DateUtils.formatTimeDateLong(news.getDateNews()));


                        String catVal = news.getMainCategory();

                        // The category label is shown only when the session categories are loaded,
                        // mainCategory is non-null and the lookup by its parsed integer gives a
                        // value; Integer.parseInt throws on a non-numeric value.
                        if (app.session.categories.size() != 0) {
                            if (catVal != null) {


                                if (app.session.categories.get(Integer.parseInt(catVal)) != null) {
                                    catName.setVisibility(View.VISIBLE);
                                    catName.setText(app.session.categories.get(Integer.parseInt(catVal)).toUpperCase());
                                } else {
                                    catName.setVisibility(View.GONE);

                                }
                            } else {
                                catName.setVisibility(View.GONE);

                            }
                        } else {
                            catName.setVisibility(View.GONE);

                        }


                        // Subscribers always see the body. For a non-subscriber both isPaid
                        // branches end the same way, so shouldShow follows isOpen alone:
                        // Boolean.parseBoolean gives true only for "true" in any case, so null or
                        // "false" hides the body.
                        boolean shouldShow = true;
                        if (!app.session.isSubscribed()) {
                            subBtnImg.setVisibility(View.VISIBLE);
                            if ((Boolean.parseBoolean(news.getIsPaid()))) {
                                if (Boolean.parseBoolean(news.getIsOpen())) {
                                    shouldShow = true;
                                } else {
                                    shouldShow = false;
                                }
                            } else {
                                if (Boolean.parseBoolean(news.getIsOpen())) {
                                    shouldShow = true;
                                } else {
                                    shouldShow = false;
                                }
                            }
                        } else {
                            subBtnImg.setVisibility(View.GONE);
                        }

                        // Buzz state from a previously shown article is cleared first, including
                        // any pending refresh posted on the shared handler.
                        llBuzz.setVisibility(View.GONE);
                        hasBuzz = false;
                        handler.removeCallbacksAndMessages(null);
                        if (shouldShow) {
                            llSubOverlay.setVisibility(View.GONE);

                            // buzzCount must be numeric text; for example "3" gives 3, so hasBuzz
                            // is set and the first page request is posted at once.
                            if (Integer.parseInt(news.getBuzzCount()) > 0) {
                                hasBuzz = true;
                                // start with empty buzz lists
                                buzzList = new ArrayList<>();
                                buzzItems = new ArrayList<>();
                                llBuzz.removeAllViews();
                                buzzPageSize = 20;
                                // start loading the buzz list
                                handler.post(buzzRunnable);

                                llBuzz.setVisibility(View.VISIBLE);
                            } else {
                                llBuzz.setVisibility(View.GONE);
                            }

                            // String.valueOf turns a null story into the text "null" instead of
                            // throwing.
                            String articleBody = String.valueOf(news.getStory());


                            // The video embed is set up only when videoUrl is non-null and
                            // non-empty.
                            if (currentNews.getVideoUrl() != null && currentNews.getVideoUrl().length() > 0) {

                                playerView.getSettings().setJavaScriptEnabled(true);

                                String videoUrl = currentNews.getVideoUrl();
                                // The id is everything after the first "v=", else everything after
                                // the last slash; for example "watch?v=abc" gives "abc" and a path
                                // ending "/abc" also gives "abc".
                                String vidId = videoUrl.contains("v=") ? videoUrl.substring(videoUrl.indexOf("v=") + 2) : videoUrl.substring(videoUrl.lastIndexOf('/') + 1);

                                // The id is HTML-escaped before being put into the YouTube embed
                                // iframe, which fills the transparent page at full width and
                                // height.
                                String video = "<html><head>" +
                                        "<style type='text/css'> " +
                                        "body { background: transparent; margin: 0; padding: 0 } " +
                                        "iframe { border: none;}" +
                                        "</style>" +
                                        "</head><body>" +
                                        "<iframe src=\"https://www.youtube.com/embed/" + TextUtils.htmlEncode(vidId) + "\" width=100% height =100%>" +
                                        "</iframe>" +
                                        "</body></html>";

                                // Setup webview
                                playerView.loadDataWithBaseURL("https://www.youtube.com/", video, "text/html", "utf-8", null);

                                // Posted on a new Handler rather than the shared field, so
                                // clearing the shared handler does not cancel it.
                                new Handler().postDelayed(new ShowPlayerRunnable(NotificationNewsActivity.this), 500);

                            }


                            // Masking with 0xFFFFFF drops the alpha byte so CSS gets a six-digit
                            // color; for example 0xFF1A2B3C becomes "#1A2B3C".
                            String linkColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(NotificationNewsActivity.this, R.color.colorTextHyperlink)));
                            String textColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(NotificationNewsActivity.this, R.color.colorTextPrimary)));
                            // The global text size is rounded to whole pixels, for example 17.6
                            // becomes "18", and forced on body, h1 and span with !important so
                            // inline story styles do not override it.
                            String textSize = String.valueOf(Math.round(CustomTextView.getGlobalSize()));
                            String htmlData = "<html><head>" +
                                    "<style type='text/css'>" +
                                    "body {color: " + textColor + "; font-size: " + textSize + "px !important; line-height: 1.6; margin: 0; padding: 0} " +
                                    "a {color:" + linkColor + "} " +
                                    "img {display: inline; height: auto; max-width: 100% !important;} " +
                                    "h1, span {font-size: " + textSize + "px !important;}" +
                                    "</style>" +
                                    "</head><body >";
                            htmlData += articleBody;
                            htmlData += "</body></html>";

                            newsStory.getSettings().setJavaScriptEnabled(true);
                            newsStory.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                            // A null user agent makes the WebView use its default user agent
                            // string.
                            newsStory.getSettings().setUserAgentString(null);
                            NewsWebViewClient newsWebViewClient = new NewsWebViewClient(NotificationNewsActivity.this);

                            newsStory.setWebViewClient(newsWebViewClient);

                            // Relative links and images inside the story resolve against this base
                            // URL, and NewsWebViewClient handles navigation from the page.
                            newsStory.loadDataWithBaseURL("https://www.livelaw.in/", htmlData, "text/html", "utf-8", null);

                            newsStory.setVisibility(View.VISIBLE);
                            newsStory.setBackgroundColor(Color.TRANSPARENT);
                            newsStory.setVerticalScrollBarEnabled(false);
                            progressBar.setVisibility(View.GONE);
                            parallaxScroll.setVisibility(View.VISIBLE);


                            // The audio player appears only when both the text-to-speech URL and
                            // the story are non-empty.
                            if (news.getTextToSpeechMp3Url() == null || news.getTextToSpeechMp3Url().isEmpty() || news.getStory() == null || news.getStory().isEmpty()) {
                                layout_player.setVisibility(View.GONE);

                            } else {
                                MediaPlayer mediaPlayer = null;
                                try {
                                    Uri mediaPath = Uri.parse(news.getTextToSpeechMp3Url());

                                    mediaPlayer = new MediaPlayer();
                                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                    mediaPlayer.setDataSource(NotificationNewsActivity.this, mediaPath);
                                    // Preparation is asynchronous; the prepared listener receives
                                    // this player, and the seek bar stays disabled until the
                                    // playback service connects.
                                    mediaPlayer.prepareAsync();

                                    mediaPlayer.setOnPreparedListener(new NotificationPlayerPreparedListener(NotificationNewsActivity.this, mediaPlayer));

                                    // The play/pause frame gets the article so playback can start
                                    // with its heading, photo, date and audio URL; the stop frame
                                    // toggles the player.
                                    imgPlayPauseFrame.setOnClickListener(new ArticleClickListener(NotificationNewsActivity.this, news));
                                    imgStopFrame.setOnClickListener(new PlayerToggleClickListener(NotificationNewsActivity.this));

                                    seekPlayer.setEnabled(false);
                                    seekPlayer.setOnSeekBarChangeListener(new ArticleSeekBarListener(NotificationNewsActivity.this));

                                } catch (Exception e) {
                                    // Any failure while setting up the source hides the player and
                                    // releases a partly built MediaPlayer so it does not hold
                                    // resources.
                                    layout_player.setVisibility(View.GONE);
                                    if (mediaPlayer != null) {
                                        mediaPlayer.release();
                                    }
                                    System.out.println(e.toString());
                                }
                            }

                        } else {
                            // Logged-in readers see only the subscribe overlay; others also get
                            // the login overlay, whose button opens the plans screen.
                            if (app.session.isLoggedIn()) {
                                overlayLogin.setVisibility(View.GONE);

                            } else {
                                overlayLogin.setVisibility(View.VISIBLE);
                                btnOverlayLogin.setOnClickListener(new PlansClickListener(NotificationNewsActivity.this));
                            }
                            SpannableString content = new SpannableString("Support us");
                            content.setSpan(new UnderlineSpan(), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The story is shown as plain styled text behind the overlay as a
                            // preview, and the view is hidden when it renders to blank text.
                            Spanned spanned = Html.fromHtml(String.valueOf(news.getStory()), Html.FROM_HTML_MODE_LEGACY);
                            tvOverlayDummy.setText(spanned);
                            if (spanned.toString().trim().length() == 0) {
                                tvOverlayDummy.setVisibility(View.GONE);
                            }
                            newsStory.setVisibility(View.GONE);
                            llSubOverlay.setVisibility(View.VISIBLE);

                            progressBar.setVisibility(View.GONE);
                            parallaxScroll.setVisibility(View.VISIBLE);
                        }

                        // The analytics category name is looked up only when session categories
                        // are loaded; otherwise null is logged.
                        String category = null;
                        if (app.session.categories.size() != 0) {
                            category = (String) CategoryUtils.findCategoryName(news, app.session.categories);
                        }
                        AppUtils.logViewItem(analytics, news.getNewsId(), news.getHeading(), category, news.getIsOpen());

                        // check to see if we need to load tags at all
                        String tagText = news.getTags();
                        // tags must be non-null here, since isEmpty is called on it directly.
                        if (!tagText.isEmpty()) {
                            //
                            // ARTICLE_TAGS
                            //
                            String[] tagsArray = tagText.split(",");
                            // The split keeps surrounding spaces and drops trailing empty items,
                            // so a value like ",," gives an empty list, which the next check
                            // skips.
                            ArrayList<String> tagsList = new ArrayList<>(Arrays.asList(tagsArray));
                            if (!tagsList.isEmpty()) {
                                ArrayList<String> tags = new ArrayList<>();
                                // Portrait shows at most 3 tags and other layouts 5; with 7 tags
                                // in portrait the first 3 are shown and showVC is true.
                                int requiredSize = getResources().getBoolean(R.bool.isPortrait) ? 3 : 5;
                                boolean showVC;
                                if (tagsList.size() > requiredSize) {
                                    tags.addAll(tagsList.subList(0, requiredSize));
                                    showVC = true;
                                } else {
                                    tags.addAll(tagsList);
                                    showVC = false;
                                }
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(NotificationNewsActivity.this);
                                flexboxLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
                                // The callback gets both the shown subset and the full list, plus
                                // the limit, so it can expand or collapse the chips.
                                tagAdapter = new TagAdapter(tags, showVC, new TagSelectionCallback(NotificationNewsActivity.this, tags, tagsList, requiredSize));
                                rv_tags.setLayoutManager(flexboxLayoutManager);
                                rv_tags.setAdapter(tagAdapter);
                                lay_tag_parent.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Only the no-news view is shown; bookmark and share stay invisible as set
                        // in onCreate.
                        tvNoNews.setText("No news available");
                        progressBar.setVisibility(View.GONE);
                        noNewsView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Error responses reuse the no-internet view, so its tap handler serves as the
                    // retry for both cases.
                    AppUtils.showToast(NotificationNewsActivity.this, newsResponse.getErrorMessage());
                    manageNoNetView(noInternetView);
                    noInternetView.setVisibility(View.VISIBLE);
                    noNetRetry.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Set when the service connects and cleared on disconnect or stopPlayback; null while unbound.
     */
    public MediaPlayerForegroundService playerService;
    /**
     * The service calls this listener after onServiceConnected installs it; every callback updates
     * the seek bar, time text or play icon.
     */
    public final MediaPlayerForegroundService.PlayerEventListener playerListener = new MediaPlayerForegroundService.PlayerEventListener() {
        @Override
        public void onDurationKnown(int durationMsParam) {
            // The formatted total is cached here because updateDurationText appends it to every
            // position update.
            durationText = formatTime(durationMsParam);
            durationMs = durationMsParam;
        }

        @Override
        public void onPlaying() {
            imgPlayPause.setImageResource(R.drawable.pause_icon);
        }

        @Override
        public void onPaused() {
            imgPlayPause.setImageResource(R.drawable.play_icon);
        }

        @Override
        public void onCompleted() {
            // After resetting the controls, completion ends the playback service through
            // stopPlayback.
            seekPlayer.setProgress(0);
            seekPlayer.setSecondaryProgress(0);
            updateDurationText(0);
            imgPlayPause.setImageResource(R.drawable.play_icon);
            stopPlayback();
        }

        @Override
        public void onPositionChanged(int position) {
            // Progress is a percentage of the known duration; for example position 30000 of 120000
            // ms gives 25.
            seekPlayer.setProgress((int) (((float) position / durationMs) * 100));
            updateDurationText(position);
        }

        @Override
        public void onBufferUpdated(int percent) {
            // Handle buffering progress
            seekPlayer.setSecondaryProgress(percent);
        }
    };
    /**
     * Empty until the service reports a duration, so early updates read like "00:05/".
     */
    public String durationText = "";

    public int durationMs = UNUSED_INT;

    /**
     * For example position 65000 with durationText "03:20" shows "01:05/03:20".
     */
    public final void updateDurationText(long position) {
        String text = formatTime(position) + "/" + durationText;
        txtPlayerDuration.setText(text);
    }

    /**
     * Hours appear only when non-zero; for example 3725000 ms gives "01:02:05" and 65000 ms gives
     * "01:05".
     */
    public final String formatTime(long timeMs) {
        int hours = (int) (timeMs / (60 * 60 * 1000));
        int minutes = (int) ((timeMs % (60 * 60 * 1000)) / (60 * 1000));
        int seconds = (int) (((timeMs % (60 * 60 * 1000)) % (60 * 1000)) / 1000);

        return (hours > 0 ? String.format("%02d", hours) + ":" : "") +
                String.format("%02d", minutes) + ":" +
                String.format("%02d", seconds);
    }

    /**
     * True between onServiceConnected and a disconnect or stopPlayback.
     */
    public boolean isServiceBound = false;

    /**
     * Set by startPlayback once bindService has been called, and tells stopPlayback whether there
     * is a binding to undo.
     */
    private boolean bindRequested = false;

    /**
     * Connects the bound service to this screen: it stores the service, installs playerListener,
     * calls resync, then enables seeking.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder comes from MediaPlayerForegroundService, which is the
            // only service bound through this connection in this class.
            MediaPlayerForegroundService.PlayerBinder binder = (MediaPlayerForegroundService.PlayerBinder) service;
            playerService = binder.getService();
            isServiceBound = true;

            playerService.playerEventListener = playerListener;

            // Prepare the player
            playerService.resync();

            // Enable controls
            seekPlayer.setEnabled(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bindRequested is left set so stopPlayback still unbinds and stops the service after
            // a disconnect.
            isServiceBound = false;
            playerService = null;
        }
    };

    /**
     * Static and taking the activity so listener classes can start playback; bound state is
     * cleared first because a new service connection is requested.
     */
    public static void startPlayback(NotificationNewsActivity activity, CategoryNews news) {
        activity.isServiceBound = false;
        activity.playerService = null;

        // The same explicit intent both starts the service, so it can outlive the binding, and
        // binds it with BIND_AUTO_CREATE.
        Intent serviceIntent = new Intent(activity, MediaPlayerForegroundService.class);

        // Add media information

        serviceIntent.putExtra("HEADING", news.getHeading());
        // The service receives the heading, media id, date and audio URL under these keys.
        serviceIntent.putExtra("PHOTO", news.getMediaId());
        serviceIntent.putExtra("DATE", news.getDateNews());
        serviceIntent.putExtra("MEDIA_URL", news.getTextToSpeechMp3Url());


        // Start the service
        activity.startService(serviceIntent);

        // Bind to the service
        activity.bindService(serviceIntent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
        activity.bindRequested = true;
    }


    /**
     * Set when a deep link path is loaded as an article; with pendingNewsId it tells the other
     * routes whether this screen has content or should back out.
     */
    public String pendingPath;

    /**
     * Set when a numeric newsId extra is loaded as an article.
     */
    public String pendingNewsId;

    /**
     * An intent with an action and data is routed by its path; an intent with an action but no
     * data does nothing; an intent without an action is read for a newsId extra. Routes that hand
     * off elsewhere call onBackPressed when no article path or id has been loaded.
     */
    public final void handleIntent(Intent intent) {
        if (intent.getAction() != null) {
            if (intent.getData() != null) {
                Uri data = intent.getData();
                String encodedPath = data.getPath();
                // Rebuilds the link from scheme and encoded scheme-specific part, so query and
                // percent encoding are kept while any fragment is dropped.
                String uriString = data.getScheme() + ":" + data.getEncodedSchemeSpecificPart();

                if (encodedPath != null) {
                    if (encodedPath.endsWith(".pdf")) {
                        List<Intent> targetedShareIntents = new ArrayList<>();

                        Uri uri = Uri.parse(uriString);
                        // Stored so onRequestPermissionsResult can download the same file after
                        // the user grants storage access.
                        pdfUri = uri;
                        Intent share = new Intent(Intent.ACTION_VIEW, uri);
                        List<ResolveInfo> resInfo;
                        try {
                            // Finds every app able to view the link; any exception from the lookup
                            // falls back to the download path.
                            resInfo = getPackageManager().queryIntentActivities(share, 0);

                            if (!resInfo.isEmpty()) {
                                for (ResolveInfo resolveInfo : resInfo) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    // This app is left out of the chooser by package name so the
                                    // link is not handed back to it.
                                    if (!packageName.toLowerCase().contains(this.getPackageName())) {

                                        Intent targetedShare = new Intent(Intent.ACTION_VIEW, uri);
                                        targetedShare.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                                        targetedShare.setPackage(packageName);
                                        targetedShareIntents.add(targetedShare);
                                    }
                                }
                                if (!targetedShareIntents.isEmpty()) {
                                    // The first target becomes the chooser's main intent and the
                                    // rest are added as initial intents, so every found app
                                    // appears once.
                                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Read pdf via...");
                                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                                    startActivity(chooserIntent);
                                    // if no path and no news id have been loaded
                                    if (pendingPath == null && pendingNewsId == null) {
                                        // move back
                                        onBackPressed();
                                    }
                                } else {
                                    // With no outside viewer, the file is downloaded instead,
                                    // after asking for storage permission if needed.
                                    requestStoragePermission(uri);
                                }
                            } else {
                                requestStoragePermission(uri);
                            }
                        } catch (Exception e) {
                            requestStoragePermission(uri);
                        }
                    } else if (encodedPath.contains("/pricing")) {
                        // if no path and no news id have been loaded
                        if (pendingPath == null && pendingNewsId == null) {
                            // move back
                            onBackPressed();
                        }
                        // The screen backs out before opening subscriptions when it shows nothing,
                        // so returning does not land on an empty article page.
                        AppUtils.openSubscriptionScreen(this);

                    } else if (encodedPath.contains("/tags")) {
                        // The tag list starts after a 200 ms delay on a separate handler while
                        // this screen backs out now; the full link string is passed as the tag
                        // name and the new task clears the old one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent tagIntent = new Intent(ThisApplication.getInstance(), NavigatedListActivity.class);
                                tagIntent.putExtra("catCode", "TAG_NAME");
                                tagIntent.putExtra("TAG_NAME", uriString);
                                tagIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(tagIntent);
                            }
                        }, 200);
                        // move back
                        onBackPressed();
                    } else {
                        // Any other path is treated as an article slug: loadNews gets -1 as the id
                        // and the path as the tag.
                        pendingPath = encodedPath;
                        loadNews(-1, encodedPath);
                    }
                }
            }

        } else {
            // The id must be numeric for Integer.parseInt below unless it is "10101", which goes
            // to the subscription screen instead.
            newsIdExtra = intent.getStringExtra("newsId");
            if (newsIdExtra != null) {
                if (newsIdExtra.equals("10101")) {
                    // if no path and no news id have been loaded
                    if (pendingPath == null && pendingNewsId == null) {
                        // move back
                        onBackPressed();
                    }
                    AppUtils.openSubscriptionScreen(this);
                } else {
                    pendingNewsId = newsIdExtra;
                    int idNews = Integer.parseInt(pendingNewsId);
                    loadNews(idNews, null);
                }
            } else {
                // if no path and no news id have been loaded
                if (pendingPath == null && pendingNewsId == null) {
                    // move back
                    onBackPressed();
                }
            }
        }
    }

    /**
     * There are three routes. A stored password logs in, details without a password register
     * through Google when a Google account is signed in, and otherwise the news loads anonymously.
     */
    public static void loadNewsWithLogin(NotificationNewsActivity activity, int idNews, String tag) {
        activity.progressBar.setVisibility(View.VISIBLE);
        UserDetails details = activity.app.session.getUserDetails();
        if (details != null && details.getPassword() != null) {
            LiveData liveData = activity.viewModel.userRepository.login(details.getEmail(), details.getPassword());
            liveData.observe(activity, new LoginResponseObserver(activity, idNews, tag));
        } else if (details != null && GoogleSignIn.getLastSignedInAccount(activity) != null) {
            //
            // try registering and login too
            // get information from google account
            //
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            // The Google route registers with the account's display name and email and an empty
            // password.
            GoogleSignUpViewModel viewModel = new ViewModelProvider(activity).get(GoogleSignUpViewModel.class);
            LiveData liveData = viewModel.registerWithGoogle(account.getDisplayName(), account.getEmail(), "");
            liveData.observe(activity, new RegistrationResponseObserver(activity, idNews, tag));
        } else {
            //
            // no user registered
            // load the news without login
            //
            activity.app.reloadRequired = true;
            activity.progressBar.setVisibility(View.GONE);
            activity.loadNewsDetails(idNews, tag);
        }
    }

    /**
     * Holds the last PDF link from handleIntent for use after the permission prompt.
     */
    public Uri pdfUri;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Checked after super.onBackPressed, which normally finishes the activity, so the home
        // screen opens when nothing else is beneath it in the task.
        if (isTaskRoot()) {
            // last activity of the task: open the home screen
            AppUtils.openHomeScreen(this);
            // finish this activity only
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On tablets a view link is forwarded to the tablet activity; returning before
        // setContentView leaves all views unbound, and because finish is called inside onCreate
        // the system goes straight to onDestroy, where stopPlayback does nothing since no binding
        // was requested.
        if (Objects.equals(getIntent().getAction(), Intent.ACTION_VIEW) && getResources().getBoolean(R.bool.isTablet)) {

            Intent intent = new Intent(this, NotificationNewsActivityTab.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
            return;

        }

        setContentView(R.layout.activity_notification_news);
        // Must follow setContentView so every @BindView field finds its view.
        ButterKnife.bind(this);
        app = ThisApplication.getInstance();

        analytics = FirebaseAnalytics.getInstance(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_left);
        // The view model survives configuration changes and supplies the news, buzz and user
        // repositories used throughout.
        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        // Bookmark and share stay hidden until a non-empty news response arrives.
        bookmarkButton.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);

        // Without a network only a dialog is shown; the intent is still handled and the request
        // fails into the no-internet view.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showNoInternetDialog(this);
        }

        handleIntent(getIntent());

        AppUtils.loadAppLogo(this, imgAppLogo);
    }


    /**
     * Called from handleIntent for each article route; it starts the load and then rewires the
     * share, bookmark, subscribe and retry listeners and rebuilds buzzRunnable, so repeated calls
     * replace them rather than stack them.
     */
    public final void loadNews(int idNews, String tag) {
        progressBar.setVisibility(View.VISIBLE);
        parallaxScroll.setVisibility(View.GONE);
        // Must be set here because the Glide call in loadNewsDetails uses this field.
        activityContext = NotificationNewsActivity.this;
        // When no reload is pending, the config is fetched first and ConfigResponseObserver
        // continues the load with the same id and tag.
        if (app.reloadRequired) {
            loadNewsDetails(idNews, tag);
        } else {
            MutableLiveData liveData = new MutableLiveData<>();
            MapUtils.enqueue(liveData, viewModel.newsRepository.api.getConfig());
            liveData.observe(NotificationNewsActivity.this, new ConfigResponseObserver(this, idNews, tag));
        }

        bottomShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logShare(analytics, "news", currentNews.getNewsId(), currentNews.getHeading());
                AppUtils.shareNews(currentNews, NotificationNewsActivity.this);
            }
        });

        // At this point currentNews may still be the empty starting object, which shows the
        // unbookmarked icon.
        updateBookmarkIcon(currentNews);
        shareButton.setOnClickListener(new ShareClickListener(this));
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
        subBtnImg.setOnClickListener(new RefreshClickListener(this));
        subBtnOverlay.setOnClickListener(new ReloadClickListener(this));
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(NotificationNewsActivity.this)) {
                    // The retry handler keeps the id and tag of this loadNews call, so a retry
                    // reloads the same article, and it does nothing while the network is still
                    // unavailable.
                    switch (loadMode) {
                        case 1:
                            loadNewsWithLogin(NotificationNewsActivity.this, idNews, tag);
                            break;
                        case 2:
                            loadNewsDetails(idNews, tag);
                            break;
                        default:
                            MutableLiveData liveData = new MutableLiveData<>();
                            MapUtils.enqueue(liveData, viewModel.newsRepository.api.getConfig());

                            liveData.observe(NotificationNewsActivity.this, new ConfigResponseObserver(NotificationNewsActivity.this, idNews, tag));
                            break;
                    }
                }
            }
        });

        // Each run fetches the current article's first buzz page into a new LiveData observed by
        // NotificationBuzzObserver, then decides whether to run again.
        buzzRunnable = new Runnable() {
            @Override
            public void run() {
                buzzOffset = UNUSED_INT;

                String newsId = currentNews.getNewsId();
                UserRepository buzzRepository = NotificationNewsActivity.this.viewModel.buzzRepository;
                MutableLiveData liveData = new MutableLiveData<>();
                buzzRepository.api.getBuzzList(newsId, buzzOffset, buzzPageSize).enqueue(new BuzzListCallback(buzzRepository, liveData));
                liveData.observe(NotificationNewsActivity.this, new NotificationBuzzObserver(NotificationNewsActivity.this, newsId, null));

                // refresh the buzz list every 30 seconds while the news asks for it
                if (String.valueOf(currentNews.getNeedRefresh()).equalsIgnoreCase("true")) {
                    // needRefresh is compared as text, so only "true" in any case keeps the
                    // 30-second loop going; anything else, including null, stops it.
                    handler.postDelayed(this, 30000);
                } else {
                    handler.removeCallbacks(this);
                }

            }
        };

    }

    /**
     * Unbinding alone does not end a started service, so stopService follows. It acts while a
     * binding is registered, also before the connection arrives or after a disconnect.
     * unbindService throws IllegalArgumentException when the connection is no longer registered,
     * and both paths reset the same state.
     */
    public final void stopPlayback() {
        // Clearing the flag first means a second call, for example from onCompleted and then
        // onDestroy, does nothing.
        if (bindRequested) {
            bindRequested = false;
            try {
                // Unbind from the service first
                unbindService(serviceConnection);

                // Stop the service
                Intent serviceIntent = new Intent(this, MediaPlayerForegroundService.class);
                stopService(serviceIntent);

                // Reset player state
                isServiceBound = false;
                playerService = null;
            } catch (IllegalArgumentException e) {
                // Service was already unbound
                isServiceBound = false;
                playerService = null;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Ends any playback service before the activity is torn down so the bound connection is
        // released.
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Stops the buzz refresh loop while the screen is not in the foreground; onResume restarts
        // it.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A link or notification arriving while this screen is open is routed the same way as in
        // onCreate.
        handleIntent(intent);
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 202;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // A cancelled request gives an empty result array and leaves the screen unchanged.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Uses the stored link, since the permission callback does not carry the
                        // URI.
                        downloadPdf(pdfUri);
                    } else {
                        // if no path and no news id have been loaded
                        if (pendingPath == null && pendingNewsId == null) {
                            // move back
                            onBackPressed();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Bookmark state is re-derived on every resume so changes made on other screens show here.
        updateBookmarkState(currentNews);

        if (hasBuzz) {
            handler.removeCallbacksAndMessages(null);
            // The refresh restarts after a full 30-second delay rather than at once, after
            // clearing anything already pending.
            handler.postDelayed(buzzRunnable, 30000);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the shared handler again so no buzz refresh runs while the screen is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    public final void requestStoragePermission(Uri uri) {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without permission the prompt is shown and the download waits for
        // onRequestPermissionsResult; otherwise it starts at once.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_WRITE_STORAGE);
        } else {
            downloadPdf(uri);
        }
    }

    public final void downloadPdf(Uri pdfUri) {
        if (pdfUri != null) {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(pdfUri);
            int DOWNLOAD_MODE_FLAGS = DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI;
            request.setAllowedNetworkTypes(DOWNLOAD_MODE_FLAGS);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file keeps the link's last path segment as its name in the public Downloads
            // folder; for example a link ending "/order.pdf" saves "order.pdf".
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pdfUri.getLastPathSegment());
            downloadManager.enqueue(request);

            // After queuing, and also when the URI is null, the screen backs out if it shows no
            // article.
            AppUtils.showToast(this, "Downloading " + pdfUri.getLastPathSegment());
        }
        // if no path and no news id have been loaded
        if (pendingPath == null && pendingNewsId == null) {
            // move back
            onBackPressed();
        }
    }

    /**
     * isBookmarked is re-derived from the session lists. When flagged, presence in removedBookmarkIds
     * clears the flag and absence sets it. Otherwise presence in bookmarkIds sets it.
     */
    public final void updateBookmarkState(CategoryNews news) {
        // For example a news flagged "true" whose id is in removedBookmarkIds becomes null, while
        // an unflagged news whose id is in bookmarkIds becomes "true".
        if (String.valueOf(news.getIsBookmarked()).equalsIgnoreCase("true")) {
            if (!ThisApplication.getInstance().session.removedBookmarkIds.contains(news.getNewsId())) {
                news.setIsBookmarked("true");
            } else {
                news.setIsBookmarked(null);
            }
        } else {
            if (!ThisApplication.getInstance().session.bookmarkIds.contains(news.getNewsId())) {
                news.setIsBookmarked(null);
            } else {
                news.setIsBookmarked("true");
            }
        }
        updateBookmarkIcon(news);
    }

    public final void updateBookmarkIcon(CategoryNews news) {
        // String.valueOf maps a null flag to "null", so only a "true" value in any case shows the
        // filled bookmark icon.
        if (String.valueOf(news.getIsBookmarked()).equalsIgnoreCase("true")) {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_red_24dp);
        } else {
            bookmarkButton.setImageResource(R.drawable.ic_bookmark_border_24dp);
        }
    }

}
