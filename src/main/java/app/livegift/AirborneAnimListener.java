/*
 * Finishes each airborne chat animation. It sets the manager's ready flag only when this
 * listener's view is the manager's own view. It then calls showNext whether or not the flag was
 * set, so the next queued message can play.
 */
package app.livegift;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 空中飞聊动画结束监听
 *
 */
public final class AirborneAnimListener implements Animator.AnimatorListener {
    public final AirborneChatManager owner;
    public final ViewGroup view;

    public AirborneAnimListener(AirborneChatManager owner, LinearLayout view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view == owner.view) {
            owner.ready = true;
        }
        owner.showNext();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
