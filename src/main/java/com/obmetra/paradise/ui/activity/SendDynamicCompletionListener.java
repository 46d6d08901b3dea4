/*
 * Playback-finished handler for the voice clip on the post screen. It stops the voice animation
 * and puts the play icon back on the start button. An unhandled playback error also ends up here.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;

import com.obmetra.paradise.R;

/** 发布动态播放完成的监听器 */
public final class SendDynamicCompletionListener implements MediaPlayer.OnCompletionListener {

    public final SendDynamicActivity activity;

    public SendDynamicCompletionListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // 语音动画停止播放
        activity.voiceAnimDrawable.stop();
        activity.startVoiceButton.setImageResource(R.drawable.play_voice_icon);
    }
}
