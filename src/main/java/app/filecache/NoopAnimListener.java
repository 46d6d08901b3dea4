/*
 * Animation listener whose three callbacks do nothing, for code that needs a listener object but
 * no reaction to animation events.
 */
package app.filecache;

import android.view.animation.Animation;

/**
 * 空动画监听
 *
 */
public final class NoopAnimListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
