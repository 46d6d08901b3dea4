/*
 * Drives one MediaPlayer at a time for the file in dataSource and relays its events to an
 * OnPlayListener. Callers set dataSource and listener, call prepare() and then startPlay(). A
 * self-reposting runnable on the main-thread Handler reports the position, and completion, error
 * and stop() all cancel it.
 */
package com.obmetra.paradise.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.OnPlayListener;

import java.io.IOException;

/**
 * Plays one audio file and reports to its listener: prepared, the position every 500 ms while
 * playing, then completion, an interrupt (stop) or an error.
 */
public class MediaPlayerWrapper {
    /** The caller's playing state. */
    public int state;
    public String dataSource;
    public OnPlayListener listener;
    private MediaPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself only while the player is playing, so the chain ends on its own after a pause
     * or the end of playback.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onPlaying(player.getCurrentPosition());
                }
                handler.postDelayed(this, 500);
            }
        }
    };

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void prepare() throws IOException {
        // Frees any earlier player and drops its pending updates before making a new one, so
        // prepare may be called again.
        release();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progress);
            if (listener != null) {
                listener.onError("MediaPlayer error " + what + "/" + extra);
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setDataSource(dataSource);
        // The synchronous prepare blocks the calling thread until the source is ready. An
        // IOException from it or from setDataSource reaches the caller, and onPrepared is skipped.
        player.prepare();
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void startPlay() {
        // Does nothing while player is null, that is, before prepare() or after stop().
        if (player != null) {
            player.start();
            handler.post(progress);
        }
    }

    public void stop() {
        if (player != null) {
            // onInterrupt is only reported when a player existed, so a second stop is silent.
            release();
            if (listener != null) {
                listener.onInterrupt();
            }
        }
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
