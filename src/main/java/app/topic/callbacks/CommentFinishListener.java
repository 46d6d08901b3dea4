/*
 * Confirm-dialog listener for CommentSubmitCallback: confirming closes that callback's activity,
 * and cancelling does nothing.
 */
package app.topic.callbacks;

import dialog.DialogUtils;

public final class CommentFinishListener implements DialogUtils.ConfirmListener {
    public final CommentSubmitCallback owner;

    public CommentFinishListener(CommentSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
        owner.activity.finish();
    }

    @Override
    public void cancelListener() {
    }
}
