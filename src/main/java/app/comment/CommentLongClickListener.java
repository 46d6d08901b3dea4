/*
 * Handles a long press on a comment row by offering a delete option, but only when the current
 * user wrote that comment.
 */
package app.comment;

import android.view.View;

import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity.CommentActivityCallback;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentDeleteListener;

import dialog.DialogUtils;

public final class CommentLongClickListener implements View.OnLongClickListener
{
    public final CommentListAdapter adapter;
    public final int position;

    public CommentLongClickListener(CommentListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        // The comment is read from the activity's list, not from the adapter's items, at the same
        // position, so both lists must stay in step.
        CommentActivityCallback callback = (CommentActivityCallback)this.adapter.itemListener;
        CommentActivity activity = callback.activity;

        // only the author of a comment may delete it
        if(((CommentListBean)activity.comments.get(this.position)).getUser_id().equals(ServerApi.getCurrentUserId()))
        {
            CommentDeleteListener deleteListener = new CommentDeleteListener(callback, this.position);
            // A single delete option is offered, and the delete listener gets the callback and
            // position it needs to act on that comment.
            DialogUtils.showOptionsDialog(activity, "删除", null, deleteListener);
        }

        // Consumed so the row's click does not also fire on release.
        return true;
    }
}
