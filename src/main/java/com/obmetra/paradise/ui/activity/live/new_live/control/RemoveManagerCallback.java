/*
 * Reacts only to a failed manager removal, with a toast that begins with the error code. Success
 * and exceptions do nothing.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public final class RemoveManagerCallback implements RequestCallback<ChatRoomMember> {
    public final LiveSession owner;

    public RemoveManagerCallback(LiveSession session) {
        owner = session;
    }

    @Override
    public void onSuccess(ChatRoomMember chatRoomMember) {

    }

    @Override
    public void onFailed(int i) {
        // The code comes first; for example, code 500 shows as 500: followed by the message.
        ToastUtil.show(owner.context, i + ":解除场控失败");
    }

    @Override
    public void onException(Throwable throwable) {

    }
}
