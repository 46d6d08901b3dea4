/*
 * Closes the comment screen on click: with needRefresh set it finishes without setting a result;
 * otherwise it first sets RESULT_CANCELED, so a set refresh flag keeps whatever result the screen
 * set before.
 */
package app.dynamic.comment;

import android.app.Activity;
import android.view.View;

import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final CommentNewActivity activity;

    public CloseClickListener(CommentNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = CommentNewActivity.MODE_BOTTOM;
        if (this.activity.needRefresh) {
            this.activity.finish();
        } else {
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.finish();
        }
    }
}
