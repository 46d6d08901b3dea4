/*
 * Payload of a private-chat greeting message. getJSonDate builds the outgoing data object, and
 * parseDate fills the fields back from a received envelope holding from, to, sf and data. On the
 * wire, cookie, the nicknames, limitType and object_id sit inside data.content, while type and
 * luck sit directly in data. objectType and state are transient and appear in neither getJSonDate
 * nor parseDate, so they exist only on the local instance.
 */
package com.obmetra.paradise.chat.session;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradise.chat.session.extension.CustomAttachment;
import com.obmetra.paradisecore.P_ENU;

/**
 * 消息体的自定义消息类型的实体
 */
public class HiCookieAttachment extends CustomAttachment {
    private int cookie;
    private int luck;
    /**
     * Defaults to 0 and stays 0 after parseDate when content has no limitType, because getIntValue
     * yields 0 for a missing key.
     */
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;        // 权限

    private String toNickName;
    private String fromNickName;
    private String object_id; // 消息记录id

    public int getCookie() {
        return cookie;
    }

    public void setCookie(int cookie) {
        this.cookie = cookie;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(@P_ENU.MESSAGE_LIMIT_TYPE int limitType) {
        this.limitType = limitType;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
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
     * Returns only the data part, which CustomAttachment.toJson wraps with pass, from, to and sf.
     * Example: cookie 5 and luck 2 give {content:{cookie:5,...}, type, luck:2}.
     */
    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.put("cookie", cookie);
        content.put("toNickName", toNickName);
        content.put("fromNickName", fromNickName);
        content.put("limitType", limitType);
        content.put("object_id", object_id);
        JSONObject child = new JSONObject();
        child.put("content", content);
        child.put("type", type);
        child.put("luck", luck);
        return child;
    }

    @Override
    public void parseDate(JSONObject json) {
        // from, to and sign are read from the envelope's top level, the same keys toJson writes,
        // so a parsed message keeps the signature it was sent with.
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        type = data.getIntValue("type");

        // If content is missing, content is null and the next getString throws; CustomAttachParser
        // catches that exception.
        JSONObject content = data.getJSONObject("content");

        toNickName = content.getString("toNickName");
        fromNickName = content.getString("fromNickName");
        cookie = content.getIntValue("cookie");
        // luck is read beside content, where getJSonDate writes it.
        luck = data.getIntValue("luck");
        object_id = content.getString("object_id");
        limitType = content.getIntValue("limitType");
    }

    /** What the greeting is about (0 the chat itself); local, it does not travel. */
    private transient int objectType;
    /** The send state of the local message (0 new); local. */
    private transient int state;

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setState(int state) {
        this.state = state;
    }
}
