/*
 * Runs when the voice player has finished preparing. It writes the clip length, formatted by
 * TimeFormatter, into the activity's voiceTime text.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;

import audio.TimeFormatter;

/** 播放准备完成监听器 */
public final class SendDynamicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final SendDynamicActivity activity;

    public SendDynamicPreparedListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // MediaPlayer reports the duration in milliseconds. It is only valid once the player is
        // prepared, which is why it is read here.
        activity.voiceTime.setText(TimeFormatter.formatDuration(mp.getDuration()));
    }
}
