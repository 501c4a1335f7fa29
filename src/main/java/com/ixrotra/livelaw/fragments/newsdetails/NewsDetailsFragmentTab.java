/*
 * Backs the tablet-style detail screen for one cached news article, with its tags, a related-news
 * list, a login overlay and text-to-speech playback through a foreground media service. When the
 * view is created, the category and position arguments select an article from the view model's
 * per-category cache and publish it to LiveData, and a NewsDetailsObserver built with this
 * fragment receives it. Two click listeners and the progress runnable are also built around this
 * instance and reach its public fields. startPlayback starts and binds the service, and the
 * connection installs playerListener to feed the seek bar, the icon and the time label.
 * stopPlayback undoes the binding and stops the service.
 */
package com.ixrotra.livelaw.fragments.newsdetails;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.newslist.adapter.RelatedNewsAdapter;
import app.newslist.adapter.TagAdapter;

import app.newsdetails.NewsDetailsViewModel;
import app.newsdetails.TabAccountClickListener;
import app.newsdetails.TabLoginClickListener;
import app.newsdetails.TabNewsRefreshRunnable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

import newslist.listeners.NewsListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * State is public so the observer, listeners and runnable that hold this fragment can read and
 * change it.
 */
public class NewsDetailsFragmentTab extends Fragment {

    @BindView(R.id.news_source)
    TextView newsSource;

    @BindView(R.id.btm_order)
    TextView btmOrder;

    @BindView(R.id.btm_read)
    TextView btmRead;

    @BindView(R.id.btm_strip)
    View btmStrip;

    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;

    @BindView(R.id.news_time)
    TextView newsTime;

    @BindView(R.id.news_title)
    TextView newsTitle;

    @BindView(R.id.news_image)
    ImageView newsImage;

    @BindView(R.id.news_story_viewer)
    WebView newsStory;

    @BindView(R.id.player_view)
    WebView playerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.parallax_scroll)
    View parallaxScroll;

    @BindView(R.id.seek_player)
    SeekBar seekPlayer;

    @BindView(R.id.img_player_play_pause)
    ImageView imgPlayPause;

    @BindView(R.id.layout_related)
    LinearLayoutCompat layoutRelated;

    @BindView(R.id.news_recycler_list)
    RecyclerView newsRecyclerList;

    @BindView(R.id.img_play_pause_frame)
    FrameLayout imgPlayPauseFrame;

    @BindView(R.id.img_stop_frame)
    FrameLayout imgStopFrame;

    @BindView(R.id.layout_player)
    LinearLayout layout_player;

    @BindView(R.id.txt_player_duration)
    TextView txtPlayerDuration;

    @BindView(R.id.lay_tag_parent)
    LinearLayout lay_tag_parent;

    /**
     * Non-null from construction; it starts as an empty article.
     */
    public CategoryNews currentNews = new CategoryNews();
    public ThisApplication app;
    public static final int DEFAULT_POSITION_TAB = 0;
    /**
     * Defaults to 0, the first cached article, when there are no arguments or the key is absent.
     */
    public int newsPosition = 0;
    public String categoryId = "";
    public boolean isLoaded = false;
    public boolean playerActive = false;
    public MediaPlayerForegroundService playerService;
    public FirebaseAnalytics analytics;
    public ArrayList tagList;
    public ArrayList tagNames;
    public ArrayList<Buzz> relatedList;
    public int scrollY = 0;
    public TagAdapter player;

    @BindView(R.id.ll_buzz)
    LinearLayout llBuzz;

    @BindView(R.id.llReadOrder)
    View llReadOrder;

    @BindView(R.id.ll_sub_overlay)
    View llSubOverlay;

    @BindView(R.id.tv_overlay)
    TextView tvOverlayDummy;

    @BindView(R.id.btn_overlay_login)
    TextView btnOverlayLogin;

    @BindView(R.id.subscribe_container)
    LinearLayout subscribeContainer;

    @BindView(R.id.overlay)
    View overlayLogin;

    @BindView(R.id.subBtnOverlay)
    AppCompatButton subBtnOverlay;

    /**
     * Every lifecycle method below clears all pending work on this handler at once.
     */
    public final Handler handler = new Handler();

    /**
     * Holds the formatted total duration; it is empty until the service reports it.
     */
    public String durationText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_details_fragment_tab, container, false);
        // Binding must finish before onViewCreated touches any annotated view.
        ButterKnife.bind(this, view);
        return view;
    }

    public NewsDetailsViewModel viewModel;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Shows the loading spinner and takes the article content out of the layout.
        progressBar.setVisibility(View.VISIBLE);
        parallaxScroll.setVisibility(View.GONE);
        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            newsPosition = arguments.getInt("eachNewsPosition");
            categoryId = arguments.getString("categoryId");
        }

        // Both view models are scoped to this fragment and outlive configuration changes.
        viewModel = new ViewModelProvider(this).get(NewsDetailsViewModel.class);
        NewsListViewModel listViewModel = new ViewModelProvider(this).get(NewsListViewModel.class);
        // Publish the selected article from the cached list of its category
        List list = (List) viewModel.repository.cache.newsByCategory.get(categoryId);
        // A category with no cached list publishes nothing, leaving the LiveData's previous value
        // in place.
        if (list != null) {
            viewModel.newsLiveData.setValue((CategoryNews) list.get(newsPosition));
        }
        // Observation follows the view lifecycle, so a destroyed view stops getting updates.
        viewModel.newsLiveData.observe(getViewLifecycleOwner(), new NewsDetailsObserver(this));

        subBtnOverlay.setOnClickListener(new TabAccountClickListener(this));

        // Here the subscribe container carries the login click, and no share button is wired.
        subscribeContainer.setOnClickListener(new TabLoginClickListener(this));

        progressUpdater = new TabNewsRefreshRunnable(this);
    }

    /**
     * Produces "current/total", for example 5000 ms with durationText "01:00" gives "00:05/01:00".
     */
    public final void updateTimeLabel(long currentPositionMs) {
        String currentText = formatTime(currentPositionMs);
        txtPlayerDuration.setText(currentText + "/" + durationText);
    }

    /**
     * Drops the milliseconds and prints hours only when there is at least one. For example, 59999
     * ms gives 59 s, which yields "00:59", while 7200000 ms gives "02:00:00".
     */
    public final String formatTime(long ms) {
        int totalSeconds = (int) (ms / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(String.format("%02d", hours)).append(":");
        }
        sb.append(String.format("%02d", minutes)).append(":");
        sb.append(String.format("%02d", seconds));
        return sb.toString();
    }

    public int progressIntervalMs = 20;

    public TabNewsRefreshRunnable progressUpdater;

    /**
     * Stays 0 until onDurationKnown supplies the real length.
     */
    public int durationMs = 0;

    @Override
    public final void onDestroy() {
        // Called while still attached, before super.onDestroy, so requireActivity in stopPlayback
        // has an activity.
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops every queued progress update for as long as the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        newsStory.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playerActive) {
            // Clearing before posting prevents the runnable from being queued twice across
            // repeated resumes.
            handler.removeCallbacksAndMessages(null);
            handler.post(progressUpdater);
        }
        newsStory.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reflects a live connection, set in onServiceConnected and cleared on disconnect or stop.
     */
    public boolean serviceBound = false;

    /**
     * Tracks whether bindService has been requested and not yet undone; stopPlayback unbinds only
     * while it is set.
     */
    private boolean bindRequested = false;

    public final MediaPlayerForegroundService.PlayerEventListener playerListener = new MediaPlayerForegroundService.PlayerEventListener() {
        @Override
        public final void onDurationKnown(int durationMs) {
            durationText = formatTime(durationMs);
            NewsDetailsFragmentTab.this.durationMs = durationMs;
        }

        @Override
        public final void onPositionChanged(int ms) {
            // The position becomes a percentage of durationMs, for example 45000 of 180000 gives
            // 25.
            seekPlayer.setProgress((int) (((float) ms / durationMs) * 100));
            updateTimeLabel(ms);
        }

        @Override
        public final void onBufferUpdated(int percent) {
            // The buffer percentage goes on the seek bar's secondary track.
            seekPlayer.setSecondaryProgress(percent);
        }

        @Override
        public final void onPlaying() {
            imgPlayPause.setImageResource(R.drawable.pause_icon);
        }

        @Override
        public final void onPaused() {
            imgPlayPause.setImageResource(R.drawable.play_icon);
        }

        @Override
        public final void onCompleted() {
            // Returns the player UI to its start state and then tears down the service connection.
            seekPlayer.setProgress(0);
            seekPlayer.setSecondaryProgress(0);
            updateTimeLabel(0);
            imgPlayPause.setImageResource(R.drawable.play_icon);
            stopPlayback();
        }
    };

    /**
     * Static entry that sends the article's heading, media id, date and audio URL to the service
     * and binds it.
     */
    public static void startPlayback(NewsDetailsFragmentTab tab, CategoryNews news) {
        // Bound state is reset first; it is set again when onServiceConnected runs for this new
        // binding.
        tab.serviceBound = false;
        tab.playerService = null;

        Intent intent = new Intent(tab.getActivity(), MediaPlayerForegroundService.class);
        intent.putExtra("HEADING", news.getHeading());
        intent.putExtra("PHOTO", news.getMediaId());
        intent.putExtra("DATE", news.getDateNews());
        intent.putExtra("MEDIA_URL", news.getTextToSpeechMp3Url());

        // The service is started as well as bound, so it keeps running after the binding ends
        // until stopService runs.
        tab.requireActivity().startService(intent);
        tab.requireActivity().bindService(intent, tab.serviceConnection, Context.BIND_AUTO_CREATE);
        // Recorded after the bind request so that stopPlayback knows there is a registration to
        // release.
        tab.bindRequested = true;
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            MediaPlayerForegroundService.PlayerBinder playerBinder =
                    (MediaPlayerForegroundService.PlayerBinder) binder;
            MediaPlayerForegroundService service = playerBinder.getService();
            playerService = service;
            serviceBound = true;

            // The listener is attached before resync, so the state that resync reports reaches
            // this fragment.
            service.playerEventListener = playerListener;
            service.resync();
            // The seek bar is enabled only once a service is connected.
            seekPlayer.setEnabled(true);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            // After a disconnect, the binding stays registered until stopPlayback releases it.
            playerService = null;
        }
    };

    public final void stopPlayback() {
        // Only a registered binding is released, since unbindService throws for one that is not
        // registered.
        if (bindRequested) {
            // Clearing this first means a throwing unbind is never repeated, for example by
            // onDestroy after onCompleted.
            bindRequested = false;
            try {
                requireActivity().unbindService(serviceConnection);
                Intent stopIntent = new Intent(getActivity(), MediaPlayerForegroundService.class);
                requireActivity().stopService(stopIntent);
                serviceBound = false;
                playerService = null;
            } catch (Exception e) {
                serviceBound = false;
                playerService = null;
            }
        }
    }

    /**
     * Hides the overlay text view when the text is blank after trimming; otherwise its visibility
     * is left as it was.
     */
    public static void showOverlayText(NewsDetailsFragmentTab tab, Spanned spanned) {
        tab.tvOverlayDummy.setText(spanned);
        if (spanned.toString().trim().isEmpty()) {
            tab.tvOverlayDummy.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the related items; it starts empty and is never reassigned.
     */
    public final ArrayList relatedItems = new ArrayList<>();

    /**
     * Adapter for the related-news list; it is null until assigned.
     */
    public RelatedNewsAdapter relatedAdapter;
}
