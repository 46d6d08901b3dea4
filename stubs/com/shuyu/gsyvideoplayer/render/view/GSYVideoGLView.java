// Stand-in for GSYVideoPlayer's GSYVideoGLView: the GL surface a video is drawn on.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GSYVideoGLView extends GLSurfaceView {
    public GSYVideoGLView(Context context) {
        super(context);
    }

    public GSYVideoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A listener for the view's surface. */
    public interface b_2 {
    }
}
