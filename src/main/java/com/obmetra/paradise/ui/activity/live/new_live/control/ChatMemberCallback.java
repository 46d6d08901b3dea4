/*
 * Finishes showing a chat message once the sender's member info has been fetched. The first
 * member's nickname and the message's sender account fill in the chat model's command text through
 * the notifier's outer service, then the controller shows the message. A null or empty result
 * drops the message silently.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.obmetra.paradise.bean.live.LiveChatModel;

import java.util.List;

import live.spectator.ResultCallback;

public final class ChatMemberCallback implements ResultCallback<List<ChatRoomMember>> {
    public final ChatMemberNotifier serviceHolder;
    public final LiveChatModel chatModel;
    public final ChatRoomMessage message;


    public ChatMemberCallback(ChatMemberNotifier serviceHolder, LiveChatModel chatModel, ChatRoomMessage message) {
        this.serviceHolder = serviceHolder;
        this.chatModel = chatModel;
        this.message = message;
    }


    @Override
    public void onResult(Object result, boolean isSuccess) {
        // isSuccess is not consulted; only the list's contents decide.
        List<ChatRoomMember> data = (List<ChatRoomMember>) result;
        if (data == null || data.isEmpty()) {
            return;
        }
        ChatRoomMember member = data.get(0);
        LiveChatModel chatModel = this.chatModel;
        ChatMemberNotifier vhld = serviceHolder;
        vhld.outer.fillCommandText(chatModel, member.getNick(), message.getFromAccount(), chatModel.getType());
        vhld.outer.liveController.showChatMessage(false, chatModel);
    }
}
