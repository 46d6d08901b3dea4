/*
 * On each layout pass, measures the visible frame bottom against a baseline that the first pass
 * stores in activity.state, and keeps how far the frame has shrunk in prevIndex and lastIndex.
 */
package live.listeners;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.obmetra.paradise.ui.activity.live.InputActivity;

/**
 * Watches the visible window frame; when the keyboard goes away the input is handed back and the page closes.
 */
public final class LiveLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InputActivity activity;

    public LiveLayoutListener(InputActivity inputActivity) {
        this.activity = inputActivity;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        if (activity.state == 0) {
            activity.state = rect.bottom;
        }

        activity.prevIndex = activity.state - rect.bottom;
        // Example: baseline 2000, keyboard up gives 800, keyboard down gives 0; 0 differs from 800
        // and is not above 0, so the text is returned and the page closes. A lastIndex of -1
        // suppresses this.
        if (activity.lastIndex != -1 && activity.prevIndex != activity.lastIndex && activity.prevIndex <= 0) {
            activity.returnTextResult();
            activity.finishDelayed();
        }

        activity.lastIndex = activity.prevIndex;
    }
}
