package app.dynamic.comment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;

public final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentActivity activity;

    public CommentRefreshListener(CommentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // With no comments there is no id to load from, so the newest page is loaded instead.
        if (this.activity.comments.size() != 0) {
            // Loads using the first comment's id as the anchor.
            this.activity.loadComments(((CommentListBean) this.activity.comments.get(0)).getComment_id());
        } else {
            this.activity.loadComments(null);
        }
    }
}
