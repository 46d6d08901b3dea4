/*
 * Drives pull-to-refresh and load-more for the comment list. Refresh loads with a null id.
 * Load-more looks at the last model: type 300 loads from its comment id, while type 400 or any
 * other type just ends the loading state.
 */
package app.dynamic.comment;

import util.ListEndUtils;

import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;
import com.obmetra.paradise.utils.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public final class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {
    public final CommentNewActivity activity;

    public LoadMoreListener(CommentNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        int mode = CommentNewActivity.MODE_BOTTOM;
        this.activity.loadComments((String) null);
    }

    @Override
    public final void onLoadMore() {
        // With fewer than three models there is nothing to page from, e.g. two models end loading
        // and push refresh is switched off and back on.
        if (this.activity.commentModels.size() >= 3) {
            if (((NewDynamicCommentModel) ListEndUtils.getFromEnd(this.activity.commentModels, 1)).commentType == 400) {
                this.activity.recyclerView.setPullLoadMoreCompleted();
            } else if (((NewDynamicCommentModel) ListEndUtils.getFromEnd(this.activity.commentModels, 1)).commentType == 300) {
                // The last comment's id is passed as the point to load the next page from.
                this.activity.loadComments(((NewDynamicCommentModel) ListEndUtils.getFromEnd(this.activity.commentModels, 1)).comment.getComment_id());
            } else {
                this.activity.recyclerView.setPullLoadMoreCompleted();
            }
        } else {
            this.activity.recyclerView.setPullLoadMoreCompleted();
            this.activity.recyclerView.setPushRefreshEnable(false);
            this.activity.recyclerView.setPushRefreshEnable(true);
        }
    }
}
