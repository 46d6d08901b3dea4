/*
 * Resizes the activity's content view when the keyboard covers it under an immersive status bar.
 * On each layout pass it compares the visible window height with the root view height. If more
 * than a quarter is hidden, the content height becomes the visible height plus the status bar
 * height; otherwise it goes back to the height recorded on the first pass.
 */
package statusbar;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StatusBarAdjuster statusBarAdjuster;

    public GlobalLayoutListener(StatusBarAdjuster statusBarAdjuster) {
        this.statusBarAdjuster = statusBarAdjuster;
    }

    @Override
    public void onGlobalLayout() {
        // Only the first pass records the height, before any resize, for later restores.
        if (statusBarAdjuster.firstLayout) {
            statusBarAdjuster.originalHeight = statusBarAdjuster.contentView.getHeight();
            statusBarAdjuster.firstLayout = false;
        }
        Rect r = new Rect();
        statusBarAdjuster.contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;
        // Returns early when the visible height is unchanged, so the layout request below does not
        // repeat. Example: a root height of 2000 and a visible height of 1200 give a difference of
        // 800, which is above 500, so the height is set to 1200 plus the status bar height.
        if (visibleHeight == statusBarAdjuster.lastVisibleHeight) {
            return;
        }
        // 获取屏幕的高度
        int screenHeight = statusBarAdjuster.contentView.getRootView().getHeight();
        // 计算视图可视高度变化
        int heightDifference = screenHeight - visibleHeight;
        // 可视区域减少超过屏幕的1/4
        if (heightDifference > screenHeight / 4) {
            // 被顶起
            statusBarAdjuster.contentParams.height = screenHeight - heightDifference + statusBarAdjuster.statusBarHeight;
        } else {
            // 未被顶起且键盘未弹出
            statusBarAdjuster.contentParams.height = statusBarAdjuster.originalHeight;
        }
        statusBarAdjuster.contentView.requestLayout();
        statusBarAdjuster.lastVisibleHeight = visibleHeight;
    }

}
