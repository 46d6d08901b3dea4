/*
 * On the first touch of the reply field, switches the screen to input mode 1 and hides the
 * emoticon picker; returning false leaves the touch to the field's own handling.
 */
package app.dynamic.comment;

import android.view.MotionEvent;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

public final class ReplyTouchListener implements View.OnTouchListener {
    public final CommentNewActivity activity;

    public ReplyTouchListener(CommentNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = CommentNewActivity.MODE_BOTTOM;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.activity.setInputMode(1);
            this.activity.emoticonPicker.setVisibility(View.GONE);
        }
        return false;
    }
}
