// Stand-in for GSYVideoPlayer's GSYSampleADVideoPlayer: a player with a skippable ad in front.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class GSYSampleADVideoPlayer extends StandardGSYVideoPlayer {
    private boolean adSkipped;

    public GSYSampleADVideoPlayer(Context context) {
        super(context);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Skips the ad. */
    public void n0() {
        adSkipped = true;
    }

    public boolean isAdSkipped() {
        return adSkipped;
    }
}
