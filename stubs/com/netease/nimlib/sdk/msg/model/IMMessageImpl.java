// Stand-in of the NetEase IM SDK (no registry serves it): the message object the stand-in keeps per account.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;
import java.util.UUID;

public class IMMessageImpl implements IMMessage {
    public String uuid = UUID.randomUUID().toString();
    public String sessionId;
    public SessionTypeEnum sessionType;
    public String fromAccount;
    public String fromNick;
    public String content;
    public MsgTypeEnum msgType = MsgTypeEnum.text;
    public MsgAttachment attachment;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public long time;
    public Map<String, Object> localExtension;
    public Map<String, Object> remoteExtension;
    public Map<String, Object> pushPayload;
    public CustomMessageConfig config;
    public boolean remoteRead;

    /** The copy that reaches another account: same uuid and body, its own local state. */
    public IMMessageImpl copyFor(String sessionId, MsgDirectionEnum direct, MsgAttachment attachment) {
        IMMessageImpl copy = newInstance();
        copy.uuid = uuid;
        copy.sessionId = sessionId;
        copy.sessionType = sessionType;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.content = content;
        copy.msgType = msgType;
        copy.attachment = attachment;
        copy.direct = direct;
        copy.status = MsgStatusEnum.success;
        copy.time = time;
        copy.remoteExtension = remoteExtension;
        copy.pushPayload = pushPayload;
        copy.config = config;
        return copy;
    }

    protected IMMessageImpl newInstance() {
        return new IMMessageImpl();
    }

    @Override public String getUuid() { return uuid; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public String getFromNick() { return fromNick; }
    @Override public String getContent() { return content; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public long getTime() { return time; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public boolean isRemoteRead() { return remoteRead; }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }
}
