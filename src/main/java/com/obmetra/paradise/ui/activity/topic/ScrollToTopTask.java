/*
 * A delayed task that moves the activity's comment list selection back to its first row after a
 * comment is sent.
 */
package com.obmetra.paradise.ui.activity.topic;

public final class ScrollToTopTask implements Runnable{
    public final PostCommentCallback host;

    public ScrollToTopTask(PostCommentCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.commentListView.setSelection(0);
    }
}
