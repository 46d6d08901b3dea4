/*
 * Shows a gift chat message once a user lookup reports back, adding it through the notifier's
 * outer room view.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.live.LiveChatModel;

/** A gift message of a trusted sender: once the user's info is at hand it shows in the chat. */
public final class GiftSendCallback implements SimpleCallback {
    public final ChatMemberNotifier notifier;
    public final LiveChatModel chatModel;

    public GiftSendCallback(ChatMemberNotifier notifier, LiveChatModel chatModel) {
        this.notifier = notifier;
        this.chatModel = chatModel;
    }

    @Override
    public void onResult(int requestCode, Object data, int code) {
        // Only result code 0 adds the message; any other code drops it without a toast.
        if (code == 0) {
            notifier.outer.liveView.addChatMessage(chatModel);
        }
    }
}
