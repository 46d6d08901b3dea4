// Stand-in of the NetEase IM SDK (no registry serves it): makes chat room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessage message = new ChatRoomMessage();
        message.sessionId = roomId;
        message.sessionType = SessionTypeEnum.ChatRoom;
        message.msgType = MsgTypeEnum.custom;
        message.attachment = attachment;
        return message;
    }
}
