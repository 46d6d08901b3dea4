/*
 * Click listener bound to one GSYSampleADVideoPlayer; each click calls that player's n0 method and
 * does nothing else.
 */
package app.player2;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

public final class SampleAdClickListener implements View.OnClickListener {


    public final GSYSampleADVideoPlayer player;

    public SampleAdClickListener(GSYSampleADVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        player.n0();
    }

}
