/*
 * Puts the newer comment screen into reply mode for the tapped comment. It shows the reply bar
 * with the target's name or a placeholder, records the target uid and opens the keyboard. Nothing
 * happens without a listener, without a loaded moment, or when the first moment is verified or
 * muted.
 */
package app.comment;

import android.view.View;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

import app.dynamic.comment.CommentHolderCallback;

import square2.SquareItem;

import java.util.List;

public final class NewCommentReplyClickListener implements View.OnClickListener
{
    public final CommentAdapter adapter;
    public final int position;

    public NewCommentReplyClickListener(CommentAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        CommentAdapter.CommentListener listener = this.adapter.listener;

        if(listener != null)
        {
            CommentNewActivity activity = ((CommentHolderCallback)listener).activity;
            List<NewDynamicCommentModel> commentModels = activity.adapter.comments;

            List<SquareItem> squareItems = activity.squareData.moments;

            // Only the first moment decides whether replies are allowed.
            if(ListUtils.isEmpty(squareItems))
            {
                return;
            }

            SquareItem squareItem = squareItems.get(0);
            if(!squareItem.isVerified() && !squareItem.isMuted())
            {
                activity.replyLayout.setVisibility(View.VISIBLE);

                // anonymous authors are shown under a placeholder name
                if(activity.changed && commentModels.get(this.position).comment.getUser_id().equals(activity.replyUid))
                {
                    activity.replyNameView.setText("匿名用户");
                }
                else if(StringUtils.nullToEmpty(activity.replyUid).equals("niming"))
                {
                    activity.replyNameView.setText("匿名用户");
                }
                else if(StringUtils.nullToEmpty(commentModels.get(this.position).comment.getNickname()).equals("ly-niming"))
                {
                    activity.replyNameView.setText("匿名用户");
                }
                else
                {
                    activity.replyNameView.setText(commentModels.get(this.position).comment.getNickname());
                }

                // Reply type "1" marks the next post as a reply, the same value the older comment
                // screen sets.
                activity.replyType = "1";
                commentModels.get(this.position).comment.getNickname();

                // The target uid is replaced only after the name checks, so those checks compared
                // against the previous reply target.
                activity.replyUid = commentModels.get(this.position).comment.getUser_id();

                // Focus goes to the input before the keyboard is shown, so typing lands there.
                activity.commentInput.requestFocus();
                activity.commentInput.setFocusable(true);
                activity.toggleKeyboard(true);
            }
        }
    }
}
