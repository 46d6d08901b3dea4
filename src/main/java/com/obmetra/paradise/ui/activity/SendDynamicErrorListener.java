/*
 * Playback error handler for the post screen's voice player. It resets the player and returns
 * false.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;

/** 错误监听器 */
public final class SendDynamicErrorListener implements MediaPlayer.OnErrorListener {

    public final SendDynamicActivity activity;

    public SendDynamicErrorListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        activity.player.reset();
        // Returning false marks the error as unhandled, so MediaPlayer then calls the completion
        // listener, which restores the play button.
        return false;
    }
}
