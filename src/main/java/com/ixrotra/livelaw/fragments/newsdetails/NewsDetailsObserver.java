/*
 * Renders one CategoryNews into the detail tab whenever the observed value changes, writing
 * everything into the tab's public fields and views. It fills the header, requests related items,
 * and then takes one of two paths. Readable items get the story in a WebView, an optional embedded
 * YouTube player and an optional text-to-speech player. Locked items get the login and
 * subscription overlays, and the item is handed to a BackgroundTask. Both paths end by building
 * the tag chips, so the tab's views must already be bound before any value arrives.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.newslist.adapter.TagAdapter;

import app.core.DateUtils;

import app.newsdetails.TabMediaPlayClickListener;
import app.newsdetails.TabMediaSeekBarListener;
import app.newsdetails.TabMediaStopClickListener;
import app.newsdetails.TabPlansClickListener;
import app.newsdetails.TabTagSelectionCallback;
import app.newsdetails.TabWebViewClient;

import repository.DetailsRepository;
import app.network.CategoryListCallback;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.FlexWrap;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import tasks.BackgroundTask;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.utils.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Observer that fills the detail tab's views from each news value it receives; it holds no state
 * of its own beyond the tab.
 */
public final class NewsDetailsObserver implements Observer {
    public final NewsDetailsFragmentTab tab;

    public NewsDetailsObserver(NewsDetailsFragmentTab tab) {
        this.tab = tab;
    }

    @Override
    public final void onChanged(Object o) {
        // The observed value must be a CategoryNews; any other type throws ClassCastException
        // here.
        CategoryNews news = (CategoryNews) o;
        NewsDetailsFragmentTab tab = this.tab;
        // currentNews is stored before the attachment check, so a detached tab still records the
        // latest item without touching any views.
        tab.currentNews = news;
        if (tab.getActivity() == null || !tab.isAdded())
            return;

        // The media id is turned into an image URL, and Glide shows the placeholder drawable until
        // that image loads.
        String imageUrl = DateUtils.buildImageUrl(news.getMediaId());
        FragmentActivity activity = tab.requireActivity();
        Glide.with(activity)
                .load(imageUrl)
                .placeholder(activity.getResources().getDrawable(R.drawable.placeholder))
                .into(tab.newsImage);

        tab.newsTitle.setText(news.getHeading());
        tab.newsSource.setText(news.getSource());
        tab.newsTime.setText(DateUtils.formatTimeDateLong(news.getDateNews()));

        // Related news is requested only while the session item list is non-empty.
        if (tab.app.session.items.size() != 0) {
            String cat = null;
            // The parent ids "SearchResults" and "BookmarksPage" are screens rather than
            // categories, so the item's main category is used instead; cat only gates the request
            // and is not sent with it.
            if (!news.getParentId().equalsIgnoreCase("SearchResults")
                    && !news.getParentId().equalsIgnoreCase("BookmarksPage")) {
                cat = news.getParentId();
            } else {
                cat = news.getMainCategory();
            }
            if (cat != null) {
                // Clearing first keeps related items from the previously shown story out of the
                // new results.
                tab.relatedItems.clear();
                // The news id must be numeric text; anything else throws NumberFormatException out
                // of onChanged.
                int newsId = Integer.parseInt(tab.currentNews.getNewsId());
                DetailsRepository repository = tab.viewModel.repository;
                MutableLiveData relatedNews = new MutableLiveData<>();
                // Each change creates a fresh LiveData that the callback fills, and the
                // RelatedNewsObserver on it is bound to the tab's lifecycle.
                repository.api.listRelatedNews(repository.currentUserId(), newsId, 0, 10)
                        .enqueue(new CategoryListCallback(tab.viewModel.repository, relatedNews));
                relatedNews.observe(tab, new RelatedNewsObserver(tab));
            }
        }

        boolean isFreeNews;
        // Subscribers can read every item; everyone else only items whose isOpen text parses as
        // true (case-insensitive, so null or "yes" count as locked).
        if (!tab.app.session.isSubscribed()) {
            isFreeNews = Boolean.parseBoolean(news.getIsOpen());
        } else {
            isFreeNews = true;
        }

        // Default off, may be set on below
        tab.llBuzz.setVisibility(View.GONE);
        if (isFreeNews) {
            tab.llSubOverlay.setVisibility(View.GONE);

            // A positive buzz count turns on player state, resets the tag and related lists and
            // starts progressUpdater on the tab's handler.
            if (Integer.parseInt(news.getBuzzCount()) > 0) {
                tab.playerActive = true;
                tab.tagList = new ArrayList<>();
                tab.relatedList = new ArrayList<>();
                
                tab.llBuzz.removeAllViews();

                tab.progressIntervalMs = 20;
                tab.handler.post(tab.progressUpdater);

                tab.llBuzz.setVisibility(View.VISIBLE);
            } else {
                tab.llBuzz.setVisibility(View.GONE);
                
            }

            // String.valueOf turns a null story into the literal text "null", which then appears
            // in the page body.
            final String html = String.valueOf(news.getStory());

            if (tab.currentNews.getVideoUrl() != null && tab.currentNews.getVideoUrl().length() > 0) {
                WebSettings settings = tab.playerView.getSettings();
                settings.setJavaScriptEnabled(true);

                // Get Only YouTube ID from the Webviews Youtube URL
                int extractedYoutubeIdPos = tab.currentNews.getVideoUrl().indexOf("v=");
                // Takes everything after the first "v=", or after the last "/" when there is none.
                // For example, ".../watch?v=abc123" gives "abc123". Any later query parameters stay attached.
                String youtubeId = extractedYoutubeIdPos >= 0
                        ? tab.currentNews.getVideoUrl().substring(extractedYoutubeIdPos + 2)
                        : tab.currentNews.getVideoUrl().substring(tab.currentNews.getVideoUrl().lastIndexOf('/') + 1);

                // The id is HTML-escaped so quotes in it cannot end the src attribute early.
                String videoEmbed =
                            "<html>"           +
                            "<head>"           +

                                "<style type='text/css'> " +
                                    "body { " +
                                        "background: transparent; margin: 0; padding: 0 " +
                                    "} " +
                                    "iframe { border: none;}" +
                                "</style>"+

                            "</head>" +
                            "<body>" +
                                "<iframe src=\""  + "https://www.youtube.com/embed/" + TextUtils.htmlEncode(youtubeId) + "\"" +
                                        " width=100% height =100%></iframe>" +
                            "</body>" +
                            "</html>";

                final String mimeType = "text/html";
                final String encoding = "utf-8";

                // Load the Embedded Webview with Iframe in Body
                tab.playerView.loadDataWithBaseURL(
                            "https://app.example", videoEmbed,
                            mimeType,encoding,null);

                // The Handler uses the calling thread's looper, which for a LiveData observer is
                // the main thread; the tab's PlayerRevealRunnable runs 500 ms later.
                new Handler().postDelayed(new PlayerRevealRunnable(tab), 500);
            }

            // Masking with 0xFFFFFF drops the alpha byte so CSS gets six hex digits; for example
            // 0xFF1A73E8 becomes "#1A73E8".
            String linkColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(tab.requireActivity(),R.color.colorTextHyperlink)));
            String textColor = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(tab.requireActivity(),R.color.colorTextPrimary)));
            // The page font is the global text size plus 3, rounded; a global size of 14.4 gives
            // 17.4, which rounds to "17".
            String webTextSize= String.valueOf(Math.round(CustomTextView.getGlobalSize() + 3));

            // The story is inserted as raw markup, so its own tags and iframes are rendered and
            // styled by the rules above.
            String  htmlData =
                    "<html>"
                                         + "<head>"
                                         + "<style type='text/css'>"
                                     + "body {color: " + textColor + "; font-size: " + webTextSize + "px !important; line-height: 1.6; margin: 0; padding: 0} "
                                     + "a {color:"+ linkColor + "} img {display: inline; height: auto; max-width: 100% !important;} "
                                     + "h1, span {font-size: " + webTextSize + "px !important;} "
                                     + "iframe {width: 100% !important; height: 400px !important;}"
                                     + "</style></head>"
                                            + "<body >" + html + "</body></html>";

            // Handle the WEBVIEW
            tab.newsStory.getSettings().setJavaScriptEnabled(true);  // enable javascript in the webview
            tab.newsStory.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  // allow javascript to open windows automatically
            // A null user agent string makes the WebView use its default one.
            tab.newsStory.getSettings().setUserAgentString(null);

            // The client is installed before loading so it receives this page's navigation events.
            TabWebViewClient webViewClient = new TabWebViewClient(tab);
            tab.newsStory.setWebViewClient(webViewClient);

            String enc = "utf-8";
            // The base URL lets relative links and images in the story resolve.
            tab.newsStory.loadDataWithBaseURL("https://www.news.example/", htmlData, "text/html", enc, null);

            tab.newsStory.setVisibility(View.VISIBLE);
            tab.newsStory.setBackgroundColor(Color.TRANSPARENT);

            tab.newsStory.setVerticalScrollBarEnabled(false);
            tab.progressBar.setVisibility(View.GONE);
            tab.parallaxScroll.setVisibility(View.VISIBLE);

            // Handle TextToSpeech Media Player (needs an mp3 URL and story content)
            if (news.getTextToSpeechMp3Url() == null || news.getTextToSpeechMp3Url().isEmpty() || news.getStory() == null || news.getStory().isEmpty()) {
                // DISABLE Media Player View - No TTS Mp3 URL
                tab.layout_player.setVisibility(View.GONE);
            }
            else {
                // Set up the player when an mp3 URL is available
                MediaPlayer mPlayer = null;
                try {
                    // Get MediaPLayer object to get the attributes of the track length
                    String urlString = news.getTextToSpeechMp3Url();
                    Uri url = Uri.parse(urlString);

                    // mPlayer is declared outside the try so the catch can release a player that
                    // was created before the failure.
                    mPlayer = new MediaPlayer();
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setDataSource(tab.requireActivity(), url);

                    // Registering the prepared listener right after prepareAsync still catches the
                    // event, because it is delivered through this thread's looper, which cannot
                    // run until onChanged returns.
                    mPlayer.prepareAsync();

                    // The listener receives the player itself so it can act once asynchronous
                    // preparation finishes; the duration is read then too.
                    mPlayer.setOnPreparedListener(new MediaPreparedListener(tab, mPlayer));

                    // The play/pause handler gets the news item itself, while the stop handler
                    // works only through the tab.
                    tab.imgPlayPauseFrame.setOnClickListener(new TabMediaPlayClickListener(tab, news));

                    tab.imgStopFrame.setOnClickListener(new TabMediaStopClickListener(tab));

                    // Disable Forward
                    tab.seekPlayer.setEnabled(false);
                    // Invoke Player SeekBar Listener for Player Seeking to reflect Timer Changes
                    tab.seekPlayer.setOnSeekBarChangeListener(new TabMediaSeekBarListener(tab));
                } catch (Exception e) {
                    // Any failure while setting up, such as an unreadable source, hides the player
                    // row and frees the native player.
                    tab.layout_player.setVisibility(View.GONE);
                    if (mPlayer != null) {
                        mPlayer.release();
                    }
                    System.out.println(e.toString());
                }
            }
        } else {
            // Locked item: anonymous users also see the login overlay, whose button gets
            // TabPlansClickListener; logged-in users see only the subscription overlay.
            if (!tab.app.session.isLoggedIn()) {
                tab.overlayLogin.setVisibility(View.VISIBLE);
                tab.btnOverlayLogin.setOnClickListener(new TabPlansClickListener(tab));
            } else {
                tab.overlayLogin.setVisibility(View.GONE);
            }

            String content = "Support us";
            SpannableString spannableString = new SpannableString(content);
            UnderlineSpan underlineSpanAct = new UnderlineSpan();
            // Span end 10 is the full length of "Support us", so the whole label is underlined.
            spannableString.setSpan(underlineSpanAct, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Background task that posts its result through the main thread handler
            ExecutorService myExecutor = Executors.newSingleThreadExecutor();
            // The main-looper handler lets the task post its results back to the UI thread from
            // the worker thread.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            myExecutor.execute(new BackgroundTask(tab, news, mainThreadHandler, 1));
            // shutdown lets the one queued task finish and then ends the worker thread, so a new
            // executor is made on each change.
            myExecutor.shutdown();

            tab.newsStory.setVisibility(View.GONE);
            tab.btmStrip.setVisibility(View.GONE);
            tab.llSubOverlay.setVisibility(View.VISIBLE);
            tab.progressBar.setVisibility(View.GONE);
            tab.parallaxScroll.setVisibility(View.VISIBLE);
        }
        // Tags are hidden first and shown again only when an adapter is installed below.
        tab.lay_tag_parent.setVisibility(View.GONE);
        if (!news.getTags().isEmpty()) {
            // split drops trailing empty strings, so tags ",," yield an empty list and the check
            // below leaves the section hidden.
            List<String> tagsList = Arrays.asList(news.getTags().split(","));
            ArrayList<String> newsTagList = new ArrayList<>(tagsList);
            if (!newsTagList.isEmpty()) {
                ArrayList<String> updatedList = new ArrayList<>();
                // The visible tag limit is 4 in portrait and 8 otherwise; with 6 tags in portrait,
                // the first 4 are shown and isMoreTagsAvailable stays true.
                int noOfTags = tab.getResources().getBoolean(R.bool.isPortrait) ? 4 : 8;
                boolean isMoreTagsAvailable = true;
                if (newsTagList.size() > noOfTags) {
                    // subList is only a view of the full list, so its items are copied into
                    // updatedList.
                    List<String> subList = newsTagList.subList(0, noOfTags);
                    updatedList.addAll(subList);
                } else {
                    isMoreTagsAvailable = false;
                    updatedList.addAll(newsTagList);
                }
                FlexboxLayoutManager flexBoxLayoutManager = new FlexboxLayoutManager(tab.requireActivity());
                flexBoxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                tab.requireActivity();
                TabTagSelectionCallback tagSelectionCallback =
                        new TabTagSelectionCallback(tab, updatedList, newsTagList, noOfTags);
                // The tag adapter is kept in the tab's player field.
                tab.player = new TagAdapter(updatedList, isMoreTagsAvailable, tagSelectionCallback);
                tab.rv_tags.setLayoutManager(flexBoxLayoutManager);
                tab.rv_tags.setAdapter(tab.player);
                tab.lay_tag_parent.setVisibility(View.VISIBLE);
            }
        }
    }
}
