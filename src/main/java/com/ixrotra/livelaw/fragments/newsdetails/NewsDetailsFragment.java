/*
 * Backs the detail screen for one news article taken from a cached per-category list, and plays
 * that article's text-to-speech audio through a foreground media service. onViewCreated reads the
 * category and position from the arguments and publishes the matching cached article into the view
 * model's LiveData. An observer built with this fragment then receives it, and so do the click
 * listeners and the progress runnable. startPlayback starts and binds the service, and the
 * connection installs playerListener, whose events drive the seek bar, the play/pause icon and the
 * time label. stopPlayback releases the binding and stops the service; it runs on completion and
 * in onDestroy.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.newsdetails.NewsDetailsAccountClickListener;
import app.newsdetails.NewsDetailsLoginClickListener;
import app.newsdetails.NewsDetailsRefreshRunnable;
import app.newsdetails.NewsDetailsShareClickListener;
import app.newsdetails.NewsDetailsViewModel;

import app.newslist.adapter.TagAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrotra.livelaw.R;
import com.ixrotra.livelaw.ThisApplication;
import com.ixrotra.livelaw.network.models.Buzz;
import com.ixrotra.livelaw.network.models.CategoryNews;
import com.ixrotra.livelaw.services.MediaPlayerForegroundService;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state is public because the observer, listeners and runnable created in onViewCreated
 * receive this fragment and work on it directly.
 */
public class NewsDetailsFragment extends Fragment {

    @BindView(R.id.catName)
    TextView catName;

    @BindView(R.id.news_source)
    TextView newsSource;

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

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.parallax_scroll)
    View parallaxScroll;

    /**
     * Starts as an empty article, so it is never null before any article is published.
     */
    public CategoryNews currentNews = new CategoryNews();
    public ThisApplication app;
    public NewsDetailsViewModel viewModel;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Stays 0 when no arguments are supplied; Bundle.getInt also gives 0 for a missing key.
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

    @BindView(R.id.seek_player)
    SeekBar seekPlayer;

    @BindView(R.id.img_player_play_pause)
    ImageView imgPlayPause;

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

    @BindView(R.id.llBuzz)
    LinearLayout llBuzz;

    @BindView(R.id.bottom_share)
    LinearLayout bottomShare;

    @BindView(R.id.btm_order)
    TextView btmOrder;

    @BindView(R.id.btm_read)
    TextView btmRead;

    @BindView(R.id.btm_strip)
    View btmStrip;

    @BindView(R.id.btn_overlay_login)
    AppCompatButton btnOverlayLogin;

    @BindView(R.id.llReadOrder)
    View llReadOrder;

    @BindView(R.id.ll_sub_overlay)
    View llSubOverlay;

    @BindView(R.id.overlay)
    View overlayLogin;

    @BindView(R.id.subBtnImg)
    AppCompatButton subBtnImg;

    @BindView(R.id.subBtnOverlay)
    AppCompatButton subBtnOverlay;

    @BindView(R.id.tv_overlay)
    TextView tvOverlayDummy;

    public NewsDetailsRefreshRunnable progressUpdater;

    /**
     * Created with the fragment, so it is bound to the looper of the thread that constructs it;
     * every lifecycle method below clears all of its pending work at once.
     */
    public final Handler handler = new Handler();

    /**
     * Empty until onDurationKnown runs, so the time label reads like "00:12/" before the duration
     * arrives.
     */
    public String durationText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_details_fragment, container, false);
        // Must run before any @BindView field is touched; onViewCreated and the player callbacks
        // all depend on these bindings.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts in a loading state: the spinner is shown and the article scroll view is removed
        // from the layout.
        progressBar.setVisibility(View.VISIBLE);
        parallaxScroll.setVisibility(View.GONE);
        app = ThisApplication.getInstance();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            newsPosition = arguments.getInt("eachNewsPosition");
            categoryId = arguments.getString("categoryId");
        }
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(NewsDetailsViewModel.class);
        // Publish the selected article from the cached list of its category
        List list = (List) viewModel.repository.cache.newsByCategory.get(categoryId);
        // Without a cached list for the category, nothing is published and the LiveData keeps
        // whatever value it already had.
        if (list != null) {
            viewModel.newsLiveData.setValue((CategoryNews) list.get(newsPosition));
        }
        // The observer is tied to the view lifecycle, so it stops receiving articles once the view
        // is destroyed.
        viewModel.newsLiveData.observe(getViewLifecycleOwner(), new NewsDetailsBinder(this));

        bottomShare.setOnClickListener(new NewsDetailsShareClickListener(this));
        subBtnImg.setOnClickListener(new NewsDetailsLoginClickListener(this));
        subBtnOverlay.setOnClickListener(new NewsDetailsAccountClickListener(this));

        // onResume posts this runnable to the handler only while playerActive is true.
        progressUpdater = new NewsDetailsRefreshRunnable(this);
    }

    /**
     * Builds "current/total", for example 65000 ms with durationText "03:20" gives "01:05/03:20".
     */
    public final void updateTimeLabel(long currentPositionMs) {
        String currentText = formatTime(currentPositionMs);
        txtPlayerDuration.setText(currentText + "/" + durationText);
    }

    /**
     * Truncates to whole seconds and adds an hours field only when it is non-zero. For example,
     * 3725000 ms gives 3725 s, which yields "01:02:05", while 65000 ms gives "01:05".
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

    /**
     * Zero until the service reports the duration through onDurationKnown.
     */
    public int durationMs = 0;

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, while the fragment is still attached, so requireActivity
        // inside stopPlayback can succeed.
        stopPlayback();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears every pending progress update, so none runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        newsStory.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playerActive) {
            // Removing first keeps a single copy of the runnable queued when the fragment resumes
            // more than once.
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
     * True only from onServiceConnected until a disconnect or stopPlayback.
     */
    public boolean serviceBound = false;

    /**
     * True from the bindService call until stopPlayback; it decides whether an unbind is
     * attempted.
     */
    private boolean bindRequested = false;

    public final MediaPlayerForegroundService.PlayerEventListener playerListener = new MediaPlayerForegroundService.PlayerEventListener() {
        @Override
        public final void onDurationKnown(int durationMs) {
            durationText = formatTime(durationMs);
            NewsDetailsFragment.this.durationMs = durationMs;
        }

        @Override
        public final void onPositionChanged(int ms) {
            // Maps the position to a percentage, for example 30000 ms of 120000 ms gives 25.
            seekPlayer.setProgress((int) (((float) ms / durationMs) * 100));
            updateTimeLabel(ms);
        }

        @Override
        public final void onBufferUpdated(int percent) {
            // The buffered percentage is shown as secondary progress on the same percentage scale
            // as the position.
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
            // Resets the bar, the label and the icon, then releases the service, so a later play
            // has to call startPlayback again.
            seekPlayer.setProgress(0);
            seekPlayer.setSecondaryProgress(0);
            updateTimeLabel(0);
            imgPlayPause.setImageResource(R.drawable.play_icon);
            stopPlayback();
        }
    };

    /**
     * Static; it is called with the fragment to play and the article whose audio URL, heading,
     * photo and date go to the service.
     */
    public static void startPlayback(NewsDetailsFragment fragment, CategoryNews news) {
        // Bound state is cleared first; it is set again when onServiceConnected runs for this
        // binding.
        fragment.serviceBound = false;
        fragment.playerService = null;

        Intent intent = new Intent(fragment.getActivity(), MediaPlayerForegroundService.class);
        intent.putExtra("HEADING", news.getHeading());
        intent.putExtra("PHOTO", news.getMediaId());
        intent.putExtra("DATE", news.getDateNews());
        intent.putExtra("MEDIA_URL", news.getTextToSpeechMp3Url());

        // Starting the service before binding keeps it running independently of the binding until
        // stopService is called in stopPlayback.
        fragment.requireActivity().startService(intent);
        fragment.requireActivity().bindService(intent, fragment.serviceConnection, Context.BIND_AUTO_CREATE);
        // Set only after bindService has been requested, so stopPlayback has a registration to
        // undo.
        fragment.bindRequested = true;
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            MediaPlayerForegroundService.PlayerBinder playerBinder =
                    (MediaPlayerForegroundService.PlayerBinder) binder;
            MediaPlayerForegroundService service = playerBinder.getService();
            playerService = service;
            serviceBound = true;

            // The listener is installed before resync, so the events that resync raises reach this
            // fragment.
            service.playerEventListener = playerListener;
            service.resync();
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
        // Acts only while a binding is registered, since unbinding a connection that is not
        // registered throws.
        if (bindRequested) {
            // Cleared before unbinding, so a failed unbind is not attempted again by a later call
            // such as onDestroy after onCompleted.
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
     * Blank text, after trimming, hides the overlay text view; any other text leaves its
     * visibility unchanged.
     */
    public static void showOverlayText(NewsDetailsFragment fragment, Spanned spanned) {
        fragment.tvOverlayDummy.setText(spanned);
        if (spanned.toString().trim().isEmpty()) {
            fragment.tvOverlayDummy.setVisibility(View.GONE);
        }
    }
}
