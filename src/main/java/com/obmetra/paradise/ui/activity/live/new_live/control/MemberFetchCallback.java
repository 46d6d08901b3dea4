/*
 * Completes a join message once the chat room returns its sender's member record. The nick, the
 * sender's account and the message type fill the command text, and the message is then added to
 * the room view.
 */
package com.obmetra.paradise.ui.activity.live.new_live.control;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.obmetra.paradise.bean.live.LiveChatModel;

import java.util.List;

import live.spectator.ResultCallback;

/** A join message's sender was looked up in the room: the message shows with the sender's nick. */
public final class MemberFetchCallback implements ResultCallback<List<ChatRoomMember>> {
    public final ChatMemberNotifier notifier;
    public final LiveChatModel chatModel;
    public final ChatRoomMessage message;

    public MemberFetchCallback(ChatMemberNotifier notifier, LiveChatModel chatModel, ChatRoomMessage message) {
        this.notifier = notifier;
        this.chatModel = chatModel;
        this.message = message;
    }

    @Override
    public void onResult(Object result, boolean isSuccess) {
        List<ChatRoomMember> members = (List<ChatRoomMember>) result;
        // A null or empty member list drops the message, so it never shows.
        if (members == null || members.isEmpty()) {
            return;
        }
        // Only the first member's nick is used. The account comes from the original chat room
        // message, not from the member record.
        notifier.outer.fillCommandText(chatModel, members.get(0).getNick(), message.getFromAccount(), chatModel.getType());
        notifier.outer.liveView.addChatMessage(chatModel);
    }
}
