// Stand-in for GSYVideoPlayer's GSYADVideoPlayer: an ad player view and the manager it reports to.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class GSYADVideoPlayer extends StandardGSYVideoPlayer {
    private Object videoManager;

    public GSYADVideoPlayer(Context context) {
        super(context);
    }

    public GSYADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGSYVideoManager(Object videoManager) {
        this.videoManager = videoManager;
    }

    public Object getGSYVideoManager() {
        return videoManager;
    }
}
