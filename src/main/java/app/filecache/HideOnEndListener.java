/*
 * 动画监听 that ignores start and repeat events. When an animation ends, it hides the given view with
 * GONE, so the view takes no layout space, and resets the owner's progress bar to 0.
 */
package app.filecache;

import android.view.View;
import android.view.animation.Animation;

/**简单的动画监听，动画结束后隐藏视图
 */
public final class HideOnEndListener implements Animation.AnimationListener {
    public final View view;
    public final VoiceRecordView owner;

    public HideOnEndListener(VoiceRecordView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        owner.progressBar.setProgress(0);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
