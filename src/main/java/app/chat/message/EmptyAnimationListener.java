/*
 * No-op animation listener for places that need a listener but have nothing to do at any animation
 * stage.
 */
package app.chat.message;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
    
}
