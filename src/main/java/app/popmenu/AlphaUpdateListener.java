package app.popmenu;

import android.animation.ValueAnimator;
import android.view.WindowManager;

import com.zaaach.toprightmenu.c_2;

/**
 * 设置透明度
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final c_2 menu;
    public final WindowManager.LayoutParams params;

    public AlphaUpdateListener(c_2 menu, WindowManager.LayoutParams params) {
        this.menu = menu;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, otherwise this cast fails.
        float alpha = (float) animation.getAnimatedValue();
        params.alpha = alpha;
        // Reuses one params object and writes it back every frame so the window alpha follows the
        // animation.
        menu.a.getWindow().setAttributes(params);
    }
}
