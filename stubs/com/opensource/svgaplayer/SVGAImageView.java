// Stand-in for SVGAPlayer's SVGAImageView: runs an animation's loops in time and reports them; shows nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private SVGACallback callback;
    private int loop;
    private boolean animating;
    /** clear the drawable when stopped */
    public boolean c = true;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            loop++;
            SVGACallback cb = callback;
            if (cb != null) {
                cb.onRepeat(loop, 1.0);
            }
            if (loops > 0 && loop >= loops) {
                animating = false;
                if (c) {
                    setImageDrawable(null);
                }
                if (cb != null) {
                    cb.onEnd();
                }
            } else {
                handler.postDelayed(this, loopMillis());
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loops to play; 0 plays until stopped. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** startAnimation */
    public void e() {
        f(false);
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        animating = true;
        loop = 0;
        if (callback != null) {
            callback.onStart();
        }
        handler.postDelayed(tick, loopMillis());
    }

    /** stopAnimation: ends the play, clearing the drawable if asked. */
    public void f(boolean clear) {
        handler.removeCallbacks(tick);
        boolean was = animating;
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
        if (was && callback != null) {
            callback.onCancel();
        }
    }

    /** clear: drops the animation. */
    public void d() {
        f(false);
        setImageDrawable(null);
    }

    private long loopMillis() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable && ((SVGADrawable) drawable).videoItem != null
                ? ((SVGADrawable) drawable).videoItem.durationMillis() : 1000L;
    }

    @Override
    protected void onDetachedFromWindow() {
        f(c);
        super.onDetachedFromWindow();
    }
}
