// Stand-in of the NetEase live player's video view (a renderer, not served): keeps the stream path and play state, plays nothing.
package com.obmetra.paradise.ui.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NEVideoView extends View {
    /** Players made and not yet released, process-wide. */
    private static int players;

    private String path;
    private boolean playing;

    public NEVideoView(Context context) {
        super(context);
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        this.path = path;
        players++;
    }

    public String getVideoPath() {
        return path;
    }

    public void start() {
        playing = path != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        path = null;
    }

    /** Lets go of the process's player (the SDK keeps one). */
    public static void releasePlayer() {
        players = 0;
    }
}
