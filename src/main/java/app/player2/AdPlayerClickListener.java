/*
 * Click listener for an ad video player. When the player's manager, cast to VideoPlayerManager,
 * has a listener, a click reports playback as complete to it. The cast requires the player to use
 * a VideoPlayerManager; without a listener, the click does nothing.
 */
package app.player2;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.GSYADVideoPlayer;

import videoplayer.VideoPlayerManager;

public final class AdPlayerClickListener implements View.OnClickListener {
    public final GSYADVideoPlayer adPlayer;

    public AdPlayerClickListener(GSYADVideoPlayer player) {
        this.adPlayer = player;
    }

    @Override
    public final void onClick(View v) {
        GSYADVideoPlayer player = adPlayer;
        if (((VideoPlayerManager) player.getGSYVideoManager()).getListener() != null) {
            ((VideoPlayerManager) player.getGSYVideoManager()).getListener().onComplete();
        }
    }
}
