/*
 * Payload of a group-chat cookie message, created by CustomAttachParser for type 112. It mirrors
 * CookieAttachment but adds count, has no backpack-gift marker, and exposes count as a public
 * field without accessors. getJSonDate and parseDate use the same keys inside data.content, with
 * type beside content, so a field added to one method must be added to the other.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

/**
 * 群聊 cookie 消息类型的实体
 */
public class GroupCookieAttachment extends CustomAttachment {
    private int cookie;
    /**
     * Public and without a getter or setter; parseDate overwrites it, and it becomes 0 when count
     * is missing.
     */
    public int count;
    private int luck;
    private int is_vip;               // 是否是vip
    private String icon_key;
    private String icon_name;
    private String object_id;         // 消息记录id
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;        // 权限

    private String toNickName;
    private String fromNickName;

    public int getCookie() {
        return cookie;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setCookie(int cookie) {
        this.cookie = cookie;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    @Override
    public String getFrom() {
        return super.getFrom();
    }

    @Override
    public void setFrom(String formal) {
        super.setFrom(formal);
    }

    @Override
    public String getTo() {
        return super.getTo();
    }

    @Override
    public void setTo(String to) {
        super.setTo(to);
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    /**
     * Returns only the data part; toJson in CustomAttachment adds from, to, pass and sf around it.
     */
    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.put("cookie", cookie);
        content.put("toNickName", toNickName);
        content.put("fromNickName", fromNickName);
        content.put("luck", luck);
        content.put("count", count);
        content.put("is_vip", is_vip);
        // "" + icon_key sends a null key as the string "null", which getIconKey on the receiver
        // then returns; icon_name behaves the same way.
        content.put("icon_key", "" + icon_key);
        content.put("icon_name", "" + icon_name);
        content.put("limitType", limitType);
        content.put("object_id", object_id);
        JSONObject child = new JSONObject();
        child.put("content", content);
        child.put("type", type);
        return child;
    }

    public void setIconKey(String icon_key) {
        this.icon_key = icon_key;
    }

    public void setIconName(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setIsVip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLimitType(@P_ENU.MESSAGE_LIMIT_TYPE int limitType) {
        this.limitType = limitType;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    @Override
    public void parseDate(JSONObject json) {
        // The envelope fields are read first, so a missing data or content object stops parsing
        // with an exception after from, to and sign are already set.
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        // fromJson replaces this type with the parser's updateType while mediaType is -2.
        type = data.getIntValue("type");
        JSONObject content = data.getJSONObject("content");

        toNickName = content.getString("toNickName");
        fromNickName = content.getString("fromNickName");
        cookie = content.getIntValue("cookie");
        luck = content.getIntValue("luck");
        count = content.getIntValue("count");
        is_vip = content.getIntValue("is_vip");
        icon_key = content.getString("icon_key");
        icon_name = content.getString("icon_name");
        limitType = content.getIntValue("limitType");
        object_id = content.getString("object_id");
    }

    public String getToNickName() {
        return toNickName;
    }

    public String getIconKey() {
        return icon_key;
    }

    public String getIconName() {
        return icon_name;
    }

}
