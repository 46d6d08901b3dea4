/*
 * Frames the live room and turns a clear rightward swipe into a close request.
 * onInterceptTouchEvent records the down point and takes the gesture from the children once the
 * move is mostly to the right. onTouchEvent then consumes every event, and on release it calls the
 * close listener if the finger travelled over a third of the width.
 */
package com.obmetra.paradise.ui.widget.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The live room's frame: a swipe to the right over more than a third of its width closes the
 * room's layout (the listener decides what leaving means).
 */
public class SwipeableLayout extends FrameLayout {

    public interface LayoutCloseListener {
        void onLayoutClose();
    }

    private LayoutCloseListener listener;
    private float downX;
    private float downY;

    public SwipeableLayout(Context context) {
        super(context);
    }

    public SwipeableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutCloseListener(LayoutCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // Takes the gesture only when the rightward distance is over twice the vertical drift:
            // dx 60 with dy 20 intercepts (60 > 40), while dx 60 with dy 40 does not (60 > 80
            // fails).
            return dx > 0 && dx > Math.abs(ev.getY() - downY) * 2;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // downX was stored in onInterceptTouchEvent, which sees every ACTION_DOWN. At width
            // 900 the threshold is 300, so a release 350 px right of the down point closes.
            if (ev.getX() - downX > getWidth() / 3f && listener != null) {
                listener.onLayoutClose();
            }
        }
        // Returning true keeps the rest of the gesture here, so the ACTION_UP arrives.
        return true;
    }
}
