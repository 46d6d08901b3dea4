/*
 * Completion listener for the voice clip on EditUserInfoActivity. When the MediaPlayer finishes,
 * it restores the play icon, shows the clip length in the given TextView and sets voiceEnabled
 * back to true.
 */
package com.obmetra.paradise.ui.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.paradise.R;

import audio.TimeFormatter;

public final class EditUserInfoPlaybackCompletion implements MediaPlayer.OnCompletionListener {

    public final EditUserInfoActivity activity;
    public final ImageView imageView;
    public final TextView textView;

    public EditUserInfoPlaybackCompletion(EditUserInfoActivity activity,
                                   ImageView imageView, TextView textView) {
        this.activity = activity;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        imageView.setImageResource(R.drawable.play_user_img);
        // voiceDuration is read from the activity at completion time, so the label shows its value
        // at that moment.
        String time = TimeFormatter.formatDuration(activity.voiceDuration);
        textView.setText(time);
        activity.voiceEnabled = true;
    }
}
