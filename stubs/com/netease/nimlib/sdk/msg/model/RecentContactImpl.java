// Stand-in of the NetEase IM SDK (no registry serves it): the recent session the stand-in keeps per account.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public class RecentContactImpl implements RecentContact {
    public final String contactId;
    public final SessionTypeEnum sessionType;
    public IMMessage last;
    public MsgStatusEnum msgStatus;
    public int unreadCount;
    public long tag;
    public Map<String, Object> extension;

    public RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Points the row at the session's newest message. */
    public void update(IMMessage message) {
        last = message;
        msgStatus = message.getStatus();
    }

    @Override public String getContactId() { return contactId; }
    @Override public String getFromAccount() { return last == null ? null : last.getFromAccount(); }
    @Override public String getFromNick() { return last == null ? null : last.getFromNick(); }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getRecentMessageId() { return last == null ? null : last.getUuid(); }
    @Override public MsgTypeEnum getMsgType() { return last == null ? MsgTypeEnum.undef : last.getMsgType(); }
    @Override public MsgStatusEnum getMsgStatus() { return msgStatus; }
    @Override public void setMsgStatus(MsgStatusEnum status) { this.msgStatus = status; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public String getContent() { return last == null ? "" : last.getContent(); }
    @Override public long getTime() { return last == null ? 0 : last.getTime(); }
    @Override public MsgAttachment getAttachment() { return last == null ? null : last.getAttachment(); }
    @Override public void setTag(long tag) { this.tag = tag; }
    @Override public long getTag() { return tag; }
    @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    @Override public Map<String, Object> getExtension() { return extension; }
}
