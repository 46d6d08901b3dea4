/*
 * Starts a new release screen from a repost action once a requestCode 1 result arrives. It passes
 * the item's summary, avatar and self flag, plus the item's content only when the item is not the
 * user's own; any other code is ignored.
 */
package com.obmetra.paradise.ui.activity.dynamic.comment;

import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.ui.activity.dynamic.NewDynamicReleaseActivity;

public final class ReleaseResultListener implements PUtilsImp.ResultCallback {

    public final CommentNewActivity.RepostAction holder;

    public ReleaseResultListener(CommentNewActivity.RepostAction holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(int requestCode) {
        if (requestCode == 1) {
            NewDynamicReleaseActivity.ReleaseStarter.INSTANCE.startRelease(
                    holder.activity,
                    holder.item.getSummary(),
                    holder.item.isSelf() ? "" : holder.item.getContent(),
                    holder.item.getAvatar(),
                    holder.item.isSelf()
            );
        }
    }
}
