/*
 * No-op animation listener, used where an AnimationListener is required but start, repeat and end
 * need no reaction, as in showRecordPanel.
 */
package app.chat.list;

import android.view.animation.Animation;

/**
 * 空动画监听类
 */

public final class EmptyAnimationListener implements Animation.AnimationListener {
    public EmptyAnimationListener() {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
