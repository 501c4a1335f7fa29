/*
 * Plays one audio URL at a time as a started, bound, foreground service. onStartCommand refreshes
 * the notification, and only for a new MEDIA_URL does it rebuild the MediaPlayer and prepare it
 * asynchronously. The prepared flag gates every control, and a main-thread handler reports the
 * position once a second while audio plays. Player errors, the stop broadcast and the page all
 * leave through stop(), which tears down the player and ends the service.
 */
package com.ixrotra.livelaw.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

/**
 * Reads an article aloud: streams the MP3 given as MEDIA_URL through MediaPlayer while showing a
 * foreground notification (HEADING, DATE). The bound page drives it (play, pause, stop, seek) and
 * hears back through playerEventListener; the LIVE_NOTIFICATION_PLAYER_BROADCAST with
 * actionname=STOP_SERVICE stops it when the page changes.
 */
public class MediaPlayerForegroundService extends Service {

    /**
     * Action for stopReceiver's filter. Broadcasts with any actionname other than STOP_SERVICE are
     * ignored.
     */
    public static final String ACTION_BROADCAST = "LIVE_NOTIFICATION_PLAYER_BROADCAST";
    public static final String CHANNEL_ID = "read_aloud";
    /**
     * A fixed id means each startForeground call replaces the single notification instead of
     * adding another.
     */
    public static final int NOTIFICATION_ID = 1107;

    /** What the bound page hears: positions and durations in ms, buffering in percent. */
    public interface PlayerEventListener {
        void onDurationKnown(int durationMs);

        void onPositionChanged(int positionMs);

        void onBufferUpdated(int percent);

        void onPlaying();

        void onPaused();

        void onCompleted();
    }

    public final class PlayerBinder extends Binder {
        public final MediaPlayerForegroundService service = MediaPlayerForegroundService.this;

        public MediaPlayerForegroundService getService() {
            return service;
        }
    }

    /**
     * Set by the bound page. Each callback checks it for null, so events fired while no page is
     * bound are dropped, and resync() later catches the page up.
     */
    public PlayerEventListener playerEventListener;
    public MediaPlayer player;
    public String mediaUrl;
    /**
     * True only from onPrepared until the next release. While it is false, play, pause, seekTo and
     * resync do nothing, although play and pause still record the wish in playWhenReady.
     */
    public boolean prepared = false;
    /**
     * Remembers the last play or pause request so that a player still preparing starts by itself
     * only if the page did not pause meanwhile. It starts as true, so a new URL plays as soon as
     * it is ready.
     */
    public boolean playWhenReady = true;

    private final IBinder binder = new PlayerBinder();
    /**
     * Uses the main looper, so the ticker and its listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself every 1000 ms only while audio plays. Once playback pauses or ends, the next
     * run finds isPlaying false and the chain stops.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                if (playerEventListener != null) playerEventListener.onPositionChanged(player.getCurrentPosition());
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("STOP_SERVICE".equals(intent.getStringExtra("actionname"))) {
                stop();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 33 the receiver is registered as not exported, so only this app's broadcasts
        // reach it.
        IntentFilter filter = new IntentFilter(ACTION_BROADCAST);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(stopReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(stopReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to show or play, so nothing is started.
        if (intent == null) return START_NOT_STICKY;
        // Foreground is entered on every start command, so the notification text is refreshed even
        // when the same URL arrives again.
        startInForeground(intent.getStringExtra("HEADING"), intent.getStringExtra("DATE"));
        String url = intent.getStringExtra("MEDIA_URL");
        // The same URL again keeps the current player and its position. A null URL leaves playback
        // as it is.
        if (url != null && !url.equals(mediaUrl)) {
            mediaUrl = url;
            preparePlayer();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        releasePlayer();
        super.onDestroy();
    }

    private void startInForeground(String heading, String date) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from API 26 on. The channel is created only when missing,
        // and its low importance means it makes no sound.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Read aloud", NotificationManager.IMPORTANCE_LOW));
        }
        android.app.Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(heading)
                .setContentText(date)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void preparePlayer() {
        // Releases any earlier player first, which also clears prepared and cancels the ticker, so
        // the old stream's state cannot mix with the new one.
        releasePlayer();
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playerEventListener != null) playerEventListener.onDurationKnown(mp.getDuration());
            // Example: if the page paused during buffering, playWhenReady is false, so only the
            // duration is reported and playback waits for play().
            if (playWhenReady) play();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (playerEventListener != null) playerEventListener.onBufferUpdated(percent);
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTicker);
            if (playerEventListener != null) playerEventListener.onCompleted();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. stop() reports onCompleted itself.
            return true;
        });
        try {
            player.setDataSource(mediaUrl);
            player.prepareAsync();
        } catch (Exception e) {
            // A bad URL that fails here synchronously ends the service in the same way as a
            // playback error.
            stop();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTicker);
        if (player != null) {
            player.release();
            player = null;
        }
        // Reset even when there was no player, so the controls stay inert until the next
        // onPrepared.
        prepared = false;
    }

    /** Tells a page that has just bound where playback stands. */
    public void resync() {
        // Does nothing until a listener is set and the player is prepared. A page that binds
        // during preparation hears onDurationKnown from the prepared listener instead.
        if (playerEventListener == null || player == null || !prepared) return;
        playerEventListener.onDurationKnown(player.getDuration());
        playerEventListener.onPositionChanged(player.getCurrentPosition());
        if (player.isPlaying()) {
            playerEventListener.onPlaying();
        } else {
            playerEventListener.onPaused();
        }
    }

    public void play() {
        playWhenReady = true;
        // The flag is set before the checks, so a play() during preparation takes effect in
        // onPrepared. A second play() while already playing is ignored.
        if (player == null || !prepared || player.isPlaying()) return;
        player.start();
        if (playerEventListener != null) playerEventListener.onPlaying();
        // Removing before posting keeps a single ticker chain running.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
    }

    public void pause() {
        playWhenReady = false;
        if (player == null || !prepared || !player.isPlaying()) return;
        player.pause();
        handler.removeCallbacks(progressTicker);
        if (playerEventListener != null) playerEventListener.onPaused();
    }

    public void togglePlayback() {
        // An unprepared player counts as not playing, so a toggle during preparation calls play()
        // and sets playWhenReady.
        if (player != null && prepared && player.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void seekTo(int positionMs) {
        if (player == null || !prepared) return;
        // Reports the target position at once, without waiting for the seek to finish.
        player.seekTo(positionMs);
        if (playerEventListener != null) playerEventListener.onPositionChanged(positionMs);
    }

    /** Ends playback: the page resets its controls and unbinds, and the service goes. */
    public void stop() {
        // mediaUrl is cleared, so a later start command with the same URL prepares a new player.
        releasePlayer();
        mediaUrl = null;
        stopForeground(true);
        stopSelf();
        // onCompleted comes last, after the player is released, so the page gets no further events
        // from it.
        if (playerEventListener != null) playerEventListener.onCompleted();
    }
}
