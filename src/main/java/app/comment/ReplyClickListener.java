/*
 * Puts the older comment screen into reply mode for the tapped comment. It shows the comment's
 * nickname in the reply bar, marks the reply type and records the comment's user as the target,
 * then focuses the input and shows the keyboard.
 */
package app.comment;

import android.view.View;

import com.obmetra.paradise.bean.square.comment.CommentListBean;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentActivity.CommentActivityCallback;

public final class ReplyClickListener implements View.OnClickListener
{
    public final CommentListAdapter adapter;
    public final int position;

    public ReplyClickListener(CommentListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        CommentActivityCallback callback = (CommentActivityCallback)this.adapter.itemListener;
        CommentActivity activity = callback.activity;

        activity.replyLayout.setVisibility(View.VISIBLE);

        activity.replyNameView.setText(((CommentListBean)activity.comments.get(this.position)).getNickname());

        activity.replyType = "1";
        ((CommentListBean)activity.comments.get(this.position)).getNickname();

        // The target goes into targetUid here, unlike the newer screen, which uses replyUid; the
        // comment is read from the activity's list by the bound position.
        activity.targetUid = ((CommentListBean)activity.comments.get(this.position)).getUser_id();

        activity.commentInput.requestFocus();
        activity.commentInput.setFocusable(true);
        activity.toggleKeyboard(true);
    }
}
