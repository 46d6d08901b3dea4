/*
 * Holds the state used to resize an activity's content view around the keyboard. Each call to
 * attach creates a new adjuster and reads the status bar height from the system dimension
 * resource. It then registers a GlobalLayoutListener that reads and writes these fields.
 */
package statusbar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 处理沉浸式状态栏下的键盘遮挡
 */
public final class StatusBarAdjuster {
    /**
     * Starts true in attach so the first layout pass records originalHeight; lastVisibleHeight
     * starts at 0.
     */
    public boolean firstLayout;
    public int originalHeight;
    public int lastVisibleHeight;

    public View contentView;
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight;

    public static void attach(Activity activity){
        StatusBarAdjuster adjuster = new StatusBarAdjuster();
        adjuster.firstLayout = true;
        // Any exception from these lookups, such as a failed cast, is caught and ignored, leaving
        // the activity without resizing.
        try {
            int statusBarHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            adjuster.statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
            FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
            adjuster.contentView = content.getChildAt(0);
            adjuster.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(adjuster));
            adjuster.contentParams = (FrameLayout.LayoutParams) adjuster.contentView.getLayoutParams();
        } catch (Exception e) {

        }
    }
}
