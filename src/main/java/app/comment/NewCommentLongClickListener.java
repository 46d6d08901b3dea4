/*
 * Handles a long press on a comment in the newer comment screen. When the first moment is neither
 * verified nor muted, it offers deletion to the comment's author or to the post's owner. All state
 * comes from the activity behind the adapter's listener.
 */
package app.comment;

import android.view.View;

import com.jalnonix.utils.ListUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.model_local.NewDynamicCommentModel;
import com.obmetra.paradise.server.ServerApi;
import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

import dialog.DialogUtils;
import app.dynamic.comment.CommentHolderCallback;
import app.dynamic.comment.DeleteCommentListener;

import square2.SquareItem;

import java.util.List;

public final class NewCommentLongClickListener implements View.OnLongClickListener
{
    public final CommentAdapter adapter;
    public final int position;

    public NewCommentLongClickListener(CommentAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v)
    {
        CommentAdapter.CommentListener listener = this.adapter.listener;

        // Without a listener there is no activity to read, so the press is simply consumed.
        if(listener == null)
        {
            return true;
        }

        CommentHolderCallback callback = (CommentHolderCallback)listener;
        CommentNewActivity activity = callback.activity;
        List<NewDynamicCommentModel> commentModels = activity.adapter.comments;

        List<SquareItem> squareItems = activity.squareData.moments;

        // Only the first moment is consulted; with none loaded, there is no post to check
        // ownership against.
        if(ListUtils.isEmpty(squareItems))
        {
            return true;
        }

        SquareItem squareItem = squareItems.get(0);
        if(!squareItem.isVerified() && !squareItem.isMuted())
        {
            // the comment's author or the post's owner may delete it
            if(commentModels.get(position).comment.getUser_id().equals(ServerApi.getCurrentUserId()) ||
               StringUtils.nullToEmpty(squareItem.getTag()).equals(ServerApi.getCurrentUserId()))
            {
                DeleteCommentListener deleteListener = new DeleteCommentListener(callback, commentModels, this.position);
                DialogUtils.showOptionsDialog(activity, "删除", null, deleteListener);
            }
        }

        // Every path returns true, so each long press is consumed whether or not a dialog was
        // shown.
        return true;
    }
}
