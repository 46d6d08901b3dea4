/*
 * Shows the voice clip's length in the header once the MediaPlayer finishes preparing. The holder
 * passed in by LikeDynamicAdapter must be its MomentViewHolder.
 */
package square;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import audio.TimeFormatter;

/**
 * 准备语音
 */
public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    public final RecyclerView.ViewHolder holder;

    public VoicePreparedListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        final LikeDynamicAdapter.MomentViewHolder momentViewHolder = (LikeDynamicAdapter.MomentViewHolder) holder;
        // Duration is in milliseconds, and MediaPlayer reports -1 when none is available.
        // TimeFormatter turns the value into the text shown in voiceTime.
        final int duration = mp.getDuration();
        momentViewHolder.voiceTime.setText(TimeFormatter.formatDuration(duration)+"");
    }
}
