// Stand-in of the NetEase IM SDK (no registry serves it): makes messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageImpl;

public class MessageBuilder {
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment, CustomMessageConfig config) {
        IMMessageImpl message = new IMMessageImpl();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.content = content;
        message.msgType = MsgTypeEnum.custom;
        message.attachment = attachment;
        message.config = config;
        return message;
    }

    /** A message that is never sent: an anchor for history queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        IMMessageImpl message = new IMMessageImpl();
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.msgType = MsgTypeEnum.undef;
        message.time = time;
        return message;
    }
}
