/*
 * Confirm-dialog callback that removes one chat message. It reaches the list owner through the
 * holder and uses the row index captured when the dialog was built.
 */
package com.obmetra.paradise.chat;

import dialog.DialogUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class DeleteHistoryListener
        implements DialogUtils.ConfirmListener {

    public final SubscriptionActivity.DeleteHistoryHolder holder;
    public final int position;

    public DeleteHistoryListener(SubscriptionActivity.DeleteHistoryHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /**
     * The sure button does nothing; deletion happens in the cancel callback.
     */
    @Override
    public void sureListener() {

    }

    // 删除该条消息的聊天记录并刷新列表
    @Override
    public void cancelListener() {
        final SubscriptionActivity.DeleteHistoryHolder h = holder;

        NIMClient.getService(MsgService.class)
                .deleteChattingHistory((IMMessage) h.owner.messages.get(position));
        // The position was fixed at construction, so if the list changed before the dialog was
        // answered, this removes whatever entry now sits at that index. The SDK call above reads
        // the same index first, so both calls act on the same message.
        h.owner.messages.remove(position);
        h.owner.adapter.notifyDataSetChanged();
    }
}
