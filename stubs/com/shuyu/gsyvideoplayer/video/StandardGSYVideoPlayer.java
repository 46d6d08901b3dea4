// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the player view with its cover; plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StandardGSYVideoPlayer extends FrameLayout {
    public final ImageView thumbImageView;
    private String url;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return true;
    }

    public String getUrl() {
        return url;
    }

    /** Pauses the video; nothing plays here. */
    public void onVideoPause() {
    }

    /** Resumes the video; nothing plays here. */
    public void onVideoResume() {
    }
}
