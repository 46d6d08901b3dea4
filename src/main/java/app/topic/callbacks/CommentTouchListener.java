/*
 * Starts a permission check through ServerApi each time a touch goes down on the view.
 */
package app.topic.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.topic.TopicOrHaveCommentActivity;

public final class CommentTouchListener implements View.OnTouchListener {
    public final TopicOrHaveCommentActivity activity;

    public CommentTouchListener(TopicOrHaveCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ServerApi.checkPermission(1, activity, null);
        }

        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the check starts.
        return false;
    }
}
