/*
 * A delayed task that moves the comment list's selection to the last entry of the activity's
 * comment list, using its size at the moment the task runs.
 */
package com.obmetra.paradise.ui.activity.topic;

public final class ScrollToBottomTask implements Runnable{

    public final PostCommentCallback host;

    public ScrollToBottomTask(PostCommentCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.commentListView.setSelection(host.activity.commentList.size() - 1);
    }
}
