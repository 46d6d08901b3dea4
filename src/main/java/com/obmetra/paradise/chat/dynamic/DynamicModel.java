/*
 * Lets a locally built entry stand in the NetEase IM recent-contact list by implementing
 * RecentContact. Callers fill it through the setters for contact id, content, time and item type,
 * and the matching getters hand those values back. Interface members with no backing field return
 * null, zero or an empty string. setMsgStatus and setTag discard their argument.
 */
package com.obmetra.paradise.chat.dynamic;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

public class DynamicModel implements RecentContact {
    /**
     * Defaults to 0 and becomes 2 only through setCustomItemType, since no other setter writes it.
     */
    @CUSTOM_MESSAGE_TYPE
    private int itemType;
    private String content;
    private long time;
    private Map<String, Object> extension;
    /**
     * Stays null until setContactId runs, so getContactId returns null for a model built without
     * it.
     */
    private String coustomContactId = null;

    @Override
    public final MsgTypeEnum getMsgType() {
        return null;
    }

    public @interface CUSTOM_MESSAGE_TYPE {
    }

    public final int getItemType() {
        return itemType;
    }


    @Override
    public final String getContactId() {
        return coustomContactId;
    }

    @Override
    public final String getContent() {
        return content;
    }

    @Override
    public final long getTime() {
        return time;
    }

    @Override
    public final String getFromAccount() {
        return null;
    }

    @Override
    public final String getFromNick() {
        // Returns an empty string, unlike the other unbacked getters, which return null or 0.
        return "";
    }

    @Override
    public final SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public final MsgStatusEnum getMsgStatus() {
        return null;
    }

    @Override
    public final void setMsgStatus(MsgStatusEnum mse) {

    }

    @Override
    public final int getUnreadCount() {
        return 0;
    }

    @Override
    public final long getTag() {
        return 0;
    }

    @Override
    public final void setTag(long l) {

    }

    @Override
    public final Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public final void setExtension(Map<String, Object> map) {
        // Keeps the caller's map reference as given, so later changes to that map show through
        // getExtension.
        extension = map;
    }

    @Override
    public final String getRecentMessageId() {
        return null;
    }

    @Override
    public final MsgAttachment getAttachment() {
        return null;
    }

    public final void setContactId(String coustomContactId) {
        this.coustomContactId = coustomContactId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCustomItemType() {
        itemType = 2;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
