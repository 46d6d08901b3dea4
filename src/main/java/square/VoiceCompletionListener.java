/*
 * When voice playback ends, puts the play icon back on the header's play button and stops the wave
 * animation, undoing what the play button set. It also runs after a player error, because the
 * error listener returns false.
 */
package square;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

import com.obmetra.paradise.R;

/**
 * 语音播放完成回调
 */
public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * Must be a LikeDynamicAdapter.MomentViewHolder, since it is cast when playback completes.
     */
    public final RecyclerView.ViewHolder holder;

    /**
     * The same animation instance the play button starts, so stopping it here stops the visible
     * animation.
     */
    public final AnimationDrawable drawable;

    public VoiceCompletionListener(RecyclerView.ViewHolder holder, AnimationDrawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ((LikeDynamicAdapter.MomentViewHolder) holder).playVoice.setImageResource(R.drawable.play_voice_icon);
        drawable.stop();
    }
}
