/*
 * Hides the emoticon picker when a touch starts on the comment input; returning false leaves the
 * event to the view's own handling.
 */
package app.dynamic.comment;

import android.view.MotionEvent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;

public final class CommentTouchListener implements View.OnTouchListener {
    public final CommentActivity activity;

    public CommentTouchListener(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View comentInput, MotionEvent event) {
        int MODE_BOTTOM = CommentActivity.MODE_BOTTOM;

        // Only the down event acts, so one gesture hides the picker once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.emoticonPicker.setVisibility(View.GONE);
        }
        return false;
    }
}
