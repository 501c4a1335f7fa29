/*
 * Binds a CategoryNews to the NewsDetailsFragment each time the observed value changes. The news
 * is always stored as currentNews, but views are filled only while the fragment is added and has
 * an activity: header, category label and subscribe button, then either the open or the locked
 * layout. The open layout resets the buzz list and posts progressUpdater when the story has buzz,
 * embeds a YouTube player for a video URL, loads the styled story HTML into newsStory and prepares
 * a text-to-speech MediaPlayer. The locked layout shows the subscription overlay and runs a
 * BackgroundTask. Finally the comma-separated tags are shown as a capped, wrapping list.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.newslist.adapter.TagAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.utils.CustomTextView;

import helpers.TextHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import com.google.android.flexbox.FlexWrap;

import app.newsdetails.NewsDetailsMediaPlayClickListener;
import app.newsdetails.NewsDetailsMediaStopClickListener;
import app.newsdetails.NewsDetailsPlansClickListener;
import app.newsdetails.NewsDetailsSeekBarListener;
import app.newsdetails.NewsDetailsTagSelectionCallback;
import app.newsdetails.NewsDetailsWebViewClient;

import tasks.BackgroundTask;

import app.core.DateUtils;

public final class NewsDetailsBinder implements Observer {
    public final NewsDetailsFragment fragment;

    public NewsDetailsBinder(NewsDetailsFragment newsDetailsFragment) {
        this.fragment = newsDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoryNews categoryNews = (CategoryNews) obj;
        NewsDetailsFragment newsDetailsFragment = this.fragment;
        // Stored before the attached check, so currentNews changes even when no view is updated.
        newsDetailsFragment.currentNews = categoryNews;
        if (newsDetailsFragment.getActivity() != null && newsDetailsFragment.isAdded()) {
            String str = DateUtils.buildImageUrl(categoryNews.getMediaId());
            FragmentActivity activity = newsDetailsFragment.getActivity();
            // The placeholder drawable is shown until Glide finishes loading the URL built from
            // the media id.
            Glide.with(activity).load(str).placeholder(activity.getResources().getDrawable(R.drawable.placeholder)).into(newsDetailsFragment.newsImage);
            newsDetailsFragment.newsTitle.setText(categoryNews.getHeading());
            newsDetailsFragment.newsSource.setText(categoryNews.getSource());
            newsDetailsFragment.newsTime.setText(DateUtils.formatTimeDateLong(categoryNews.getDateNews()));
            // The category label is shown only when session.categoryNames has entries and one
            // exists for the chosen id; every other path hides it (GONE, 8).
            if (newsDetailsFragment.app.session.categoryNames.size() != 0) {
                // Tag, search and bookmark listings carry no category parent, so use the main category
                String parentId = (categoryNews.getParentId().equalsIgnoreCase("TAG_NAME") || categoryNews.getParentId().equalsIgnoreCase("SearchResults") || categoryNews.getParentId().equalsIgnoreCase("BookmarksPage")) ? categoryNews.getMainCategory() : categoryNews.getParentId();
                if (parentId != null) {
                    // The chosen id must be a decimal integer string, because Integer.parseInt
                    // throws on anything else. Example: parentId "12" shows the name stored for
                    // 12, upper-cased.
                    if (newsDetailsFragment.app.session.categoryNames.get(Integer.parseInt(parentId)) != null) {
                        newsDetailsFragment.catName.setVisibility(0);
                        newsDetailsFragment.catName.setText(newsDetailsFragment.app.session.categoryNames.get(Integer.parseInt(parentId)).toUpperCase());
                    } else {
                        newsDetailsFragment.catName.setVisibility(8);
                    }
                } else {
                    newsDetailsFragment.catName.setVisibility(8);
                }
            } else {
                newsDetailsFragment.catName.setVisibility(8);
            }
            // Subscribers always get the open layout. For others getIsOpen decides, and
            // Boolean.parseBoolean treats only "true" in any letter case as open.
            boolean isOpen = true;
            if (newsDetailsFragment.app.session.isSubscribed()) {
                newsDetailsFragment.subBtnImg.setVisibility(8);
            } else {
                newsDetailsFragment.subBtnImg.setVisibility(0);
                isOpen = Boolean.parseBoolean(categoryNews.getIsOpen());
            }
            // The buzz list starts hidden and is shown again only for an open story with a
            // positive buzz count.
            newsDetailsFragment.llBuzz.setVisibility(8);
            if (isOpen) {
                newsDetailsFragment.llSubOverlay.setVisibility(8);
                // getBuzzCount must parse as an integer, or Integer.parseInt throws.
                if (Integer.parseInt(categoryNews.getBuzzCount()) > 0) {
                    newsDetailsFragment.playerActive = true;
                    // Fresh lists and an emptied llBuzz keep rows from a previously bound story
                    // from mixing with this one.
                    newsDetailsFragment.tagList = new ArrayList<>();
                    newsDetailsFragment.relatedList = new ArrayList<>();
                    newsDetailsFragment.llBuzz.removeAllViews();
                    // Set to 20 before progressUpdater is posted to run as soon as the handler's
                    // queue reaches it.
                    newsDetailsFragment.progressIntervalMs = 20;
                    newsDetailsFragment.handler.post(newsDetailsFragment.progressUpdater);
                    newsDetailsFragment.llBuzz.setVisibility(0);
                } else {
                    newsDetailsFragment.llBuzz.setVisibility(8);
                }
                String valueOf = String.valueOf(categoryNews.getStory());
                // The video id is everything after the first "v=", so "watch?v=abc" gives "abc".
                // Anything after the id, such as "&t=5", stays in it. Without "v=", it is what
                // follows the last "/", so "youtu.be/abc" gives "abc".
                if (newsDetailsFragment.currentNews.getVideoUrl() != null && newsDetailsFragment.currentNews.getVideoUrl().length() > 0) {
                    // JavaScript, DOM storage and playback without a user gesture are enabled for
                    // the embedded iframe player.
                    newsDetailsFragment.playerView.getSettings().setJavaScriptEnabled(true);
                    newsDetailsFragment.playerView.getSettings().setDomStorageEnabled(true);
                    newsDetailsFragment.playerView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                    String videoUrl = newsDetailsFragment.currentNews.getVideoUrl();
                    // The extracted id is HTML-escaped before it goes into the iframe src, and %%
                    // in the template yields a literal % for the 100% sizes.
                    String format = String.format("<html><head><style type='text/css'> body { background: transparent; margin: 0; padding: 0 } iframe { border: none;}</style></head><body><iframe src=\"https://www.youtube.com/embed/%s\" width=100%% height =100%%></iframe></body></html>", new Object[]{TextUtils.htmlEncode(videoUrl.contains("v=") ? videoUrl.substring(videoUrl.indexOf("v=") + 2) : videoUrl.substring(videoUrl.lastIndexOf('/') + 1))});
                    WebView webView = newsDetailsFragment.playerView;
                    webView.loadDataWithBaseURL("https://app.example", format, "text/html", "utf-8", (String) null);
                    // PlayerShowRunnable runs 500 ms later through a Handler bound to the calling
                    // thread's Looper.
                    new Handler().postDelayed(new PlayerShowRunnable(newsDetailsFragment), 500);
                }
                // CSS hex colours without the alpha channel
                String format2 = String.format("#%06X", new Object[]{Integer.valueOf(ContextCompat.getColor(newsDetailsFragment.requireActivity(), R.color.colorTextHyperlink) & 16777215)});
                // Example: a colour 0xFF1A73E8 masked with 0xFFFFFF formats as "#1A73E8", since
                // %06X pads to six hex digits.
                String format3 = String.format("#%06X", new Object[]{Integer.valueOf(16777215 & ContextCompat.getColor(newsDetailsFragment.requireActivity(), R.color.colorTextPrimary))});
                // The app-wide CustomTextView size is rounded for the CSS pixel size, so 17.6
                // becomes "18".
                String valueOf2 = String.valueOf(Math.round(CustomTextView.getGlobalSize()));
                // The story HTML is wrapped between a style block and closing tags. The !important
                // rules let the font size, image width and iframe size override styles inside the
                // story.
                String sb2 = TextHelpers.appendAndBuild(new StringBuilder("<html><head><style type='text/css'>body {color: ").append(format3)
                        .append("; font-size: ").append(valueOf2)
                        .append("px !important; line-height: 1.6; margin: 0; padding: 0} a {color:").append(format2)
                        .append("} img {display: inline; height: auto; max-width: 100% !important;} h1, span {font-size: ")
                        .append(valueOf2)
                        .append("px !important;} iframe {width: 100% !important; height: 250px !important;}</style></head><body >"),
                        valueOf, "</body></html>");
                newsDetailsFragment.newsStory.getSettings().setJavaScriptEnabled(true);
                newsDetailsFragment.newsStory.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // Passing null makes the WebView use its default user agent.
                newsDetailsFragment.newsStory.getSettings().setUserAgentString((String) null);
                NewsDetailsWebViewClient newsDetailsWebViewClient = new NewsDetailsWebViewClient(newsDetailsFragment);
                newsDetailsFragment.newsStory.setWebViewClient(newsDetailsWebViewClient);
                // Relative links and resources in the story resolve against this base URL, and
                // NewsDetailsWebViewClient set just above handles page events.
                newsDetailsFragment.newsStory.loadDataWithBaseURL("https://www.portal.example/", sb2, "text/html", "utf-8", (String) null);
                newsDetailsFragment.newsStory.setVisibility(0);
                // Colour 0 is fully transparent, so whatever is behind the WebView shows through.
                newsDetailsFragment.newsStory.setBackgroundColor(0);
                newsDetailsFragment.newsStory.setVerticalScrollBarEnabled(false);
                newsDetailsFragment.progressBar.setVisibility(8);
                newsDetailsFragment.parallaxScroll.setVisibility(0);
                // The audio row needs both an MP3 URL and a non-empty story; otherwise it is
                // hidden.
                if (categoryNews.getTextToSpeechMp3Url() == null || categoryNews.getTextToSpeechMp3Url().isEmpty() || categoryNews.getStory() == null || categoryNews.getStory().isEmpty()) {
                    newsDetailsFragment.layout_player.setVisibility(8);
                } else {
                    MediaPlayer mediaPlayer = null;
                    try {
                        String textToSpeechMp3Url = categoryNews.getTextToSpeechMp3Url();
                        Uri parse = Uri.parse(textToSpeechMp3Url);
                        mediaPlayer = new MediaPlayer();
                        // 3 is AudioManager.STREAM_MUSIC.
                        mediaPlayer.setAudioStreamType(3);
                        mediaPlayer.setDataSource(newsDetailsFragment.requireActivity(), parse);
                        // Preparation runs asynchronously, and PlayerPreparedListener receives the
                        // prepared player.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(newsDetailsFragment, mediaPlayer));
                        newsDetailsFragment.imgPlayPauseFrame.setOnClickListener(new NewsDetailsMediaPlayClickListener(newsDetailsFragment, categoryNews));
                        newsDetailsFragment.imgStopFrame.setOnClickListener(new NewsDetailsMediaStopClickListener(newsDetailsFragment));
                        // The seek bar starts disabled.
                        newsDetailsFragment.seekPlayer.setEnabled(false);
                        newsDetailsFragment.seekPlayer.setOnSeekBarChangeListener(new NewsDetailsSeekBarListener(newsDetailsFragment));
                    } catch (Exception e) {
                        newsDetailsFragment.layout_player.setVisibility(8);
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        System.out.println(e.toString());
                    }
                }
            } else {
                // Locked story: the login overlay appears only for signed-out users, and its
                // button gets NewsDetailsPlansClickListener.
                if (newsDetailsFragment.app.session.isLoggedIn()) {
                    newsDetailsFragment.overlayLogin.setVisibility(8);
                } else {
                    newsDetailsFragment.overlayLogin.setVisibility(0);
                    newsDetailsFragment.btnOverlayLogin.setOnClickListener(new NewsDetailsPlansClickListener(newsDetailsFragment));
                }
                new SpannableString("Support us").setSpan(new UnderlineSpan(), 0, 10, 33);
                // A new single-thread executor runs the BackgroundTask, which is given a Handler
                // on the main Looper. shutdown lets the already submitted task finish and accepts
                // no more.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new BackgroundTask(newsDetailsFragment, categoryNews, new Handler(Looper.getMainLooper()), 1));
                executor.shutdown();
                newsDetailsFragment.newsStory.setVisibility(8);
                newsDetailsFragment.llSubOverlay.setVisibility(0);
                newsDetailsFragment.progressBar.setVisibility(8);
                newsDetailsFragment.parallaxScroll.setVisibility(0);
            }
            // The tag row is hidden first and shown only when at least one tag remains after
            // splitting.
            newsDetailsFragment.lay_tag_parent.setVisibility(8);
            if (!categoryNews.getTags().isEmpty()) {
                // Example: "a,b,c,d" splits into four tags. In portrait, with a limit of 3, the
                // first three are shown and hasMore is true. Spaces around commas are kept in the
                // tag text.
                List asList = Arrays.asList(categoryNews.getTags().split(","));
                ArrayList arrayList = new ArrayList(asList);
                // split drops trailing empty strings, so a string of only commas yields an empty
                // list and no tag row.
                if (!arrayList.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    boolean isLandscape = !newsDetailsFragment.getResources().getBoolean(R.bool.isPortrait);
                    // The limit is 5 tags in landscape and 3 in portrait, taken from the
                    // isPortrait boolean resource.
                    int min = isLandscape ? 5 : 3;
                    boolean hasMore = arrayList.size() > min;
                    if (hasMore) {
                        arrayList2.addAll(arrayList.subList(0, min));
                    } else {
                        arrayList2.addAll(arrayList);
                    }
                    FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(newsDetailsFragment.requireActivity());
                    flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                    newsDetailsFragment.requireActivity();
                    // The callback receives the shown list, the full list and the limit.
                    NewsDetailsTagSelectionCallback newsDetailsTagSelectionCallback = new NewsDetailsTagSelectionCallback(newsDetailsFragment, arrayList2, arrayList, min);
                    // The adapter is kept in the fragment's player field and attached to rv_tags.
                    newsDetailsFragment.player = new TagAdapter(arrayList2, hasMore, newsDetailsTagSelectionCallback);
                    newsDetailsFragment.rv_tags.setLayoutManager(flexboxLayoutManager);
                    newsDetailsFragment.rv_tags.setAdapter(newsDetailsFragment.player);
                    newsDetailsFragment.lay_tag_parent.setVisibility(0);
                }
            }
        }
    }
}
