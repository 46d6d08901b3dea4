/*
 * Reports the result of removing a member's room-control role for a LiveController. Only a failure
 * gives feedback: a toast showing the error code followed by a failure message. Success and
 * exceptions do nothing.
 */
package com.obmetra.paradise.server.live_service;

import com.jalnonix.utils.view_util.ToastUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public final class RemoveControlCallback implements RequestCallback<ChatRoomMember> {
        public final LiveController owner;

        public RemoveControlCallback(LiveController owner){
            super();
            this.owner = owner;
        }
        @Override
        public void onSuccess(ChatRoomMember chatRoomMember) {

        }

        @Override
        public void onFailed(int code) {
            ToastUtil.show(owner.context, code + ":解除场控失败");
        }

        @Override
        public void onException(Throwable exception) {

        }
    }
