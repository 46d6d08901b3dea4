/*
 * Holds the comment screen for the comment list's listener; DeleteCommentListener reaches the
 * screen and its presenter through this activity field.
 */
package app.dynamic.comment;

import app.comment.CommentAdapter;

import com.obmetra.paradise.ui.activity.dynamic.comment.CommentNewActivity;

public final class CommentHolderCallback implements CommentAdapter.CommentListener {
    public final CommentNewActivity activity;

    public CommentHolderCallback(CommentNewActivity activity) {
        super();
        this.activity = activity;
    }
}
