/*
 * 设置透明度 on each animation frame: copies the animated float into the given layout params' alpha and
 * applies the params to the window obtained through menu.a.
 */
package app.popmenu;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.zaaach.toprightmenu.TopRightMenu;

/**
 * 设置透明度
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TopRightMenu menu;
    public final WindowManager.LayoutParams params;

    public AlphaUpdateListener(TopRightMenu menu, WindowManager.LayoutParams params) {
        this.menu = menu;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; any other value type throws
        // ClassCastException.
        float alpha = (float) animation.getAnimatedValue();
        params.alpha = alpha;
        menu.a.getWindow().setAttributes(params);
    }
}
