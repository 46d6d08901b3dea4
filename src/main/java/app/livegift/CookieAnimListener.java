/*
 * Finishes a gift banner animation. It marks whichever of the manager's two slots this listener
 * drives as free, then calls showNext so a queued gift can take that slot. A view matching neither
 * slot frees nothing but still triggers showNext.
 */
package app.livegift;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 动画结束监听
 *
 */
public final class CookieAnimListener implements Animator.AnimatorListener {
    public final CookieBannerManager manager;
    public final ViewGroup view;

    public CookieAnimListener(CookieBannerManager manager, RelativeLayout view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (view == manager.first) {
            manager.firstFree = true;
        } else if (view == manager.second) {
            manager.secondFree = true;
        }
        manager.showNext();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }


}
