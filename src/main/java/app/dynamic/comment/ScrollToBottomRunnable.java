package app.dynamic.comment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;

import java.util.ArrayList;

public final class ScrollToBottomRunnable implements Runnable {
    public final CommentActivity activity;

    public ScrollToBottomRunnable(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList comments = this.activity.comments;
        if (comments != null) {
            LinearLayoutManager manager = this.activity.layoutManager;

            // Targets the last item, for example index 4 for five comments; an empty list gives
            // -1.
            // (the layout manager drops a pending saved anchor and lays out again)
            manager.scrollToPositionWithOffset(comments.size() - 1, 0);
        }
    }
}
