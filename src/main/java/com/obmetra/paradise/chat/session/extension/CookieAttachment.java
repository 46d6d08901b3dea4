/*
 * Payload of a private-chat cookie message (type 108 in CustomAttachParser). It holds the amount,
 * luck, a VIP flag, an icon, both nicknames, a limit type, a record id and a backpack-gift marker.
 * getJSonDate places every field inside data.content with type beside it, and parseDate reads the
 * same keys back from a received envelope, so the two methods must change together. Unlike
 * HiCookieAttachment, luck travels inside content here.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

public class CookieAttachment extends CustomAttachment {
    private int cookie;
    private int luck;
    private int is_vip;         // 是否是vip
    private String icon_key;
    private String icon_name;
    private String object_id; // 消息记录id
    /**
     * Kept as a string, and sent under the key is_backpack_gift rather than isBackpackGift.
     */
    private String isBackpackGift; // 是否背包礼物
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;        // 权限

    private String toNickName;
    private String fromNickName;

    public int getCookie() {
        return cookie;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public String getIconKey() {
        return icon_key;
    }

    public String getIconName() {
        return icon_name;
    }

    public String getIsBackpackGift() {
        return isBackpackGift;
    }

    public int getLimitType() {
        return limitType;
    }

    public int getLuck() {
        return luck;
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
     * Returns only the data part; CustomAttachment.toJson adds the envelope fields around it.
     */
    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.put("cookie", cookie);
        content.put("toNickName", toNickName);
        content.put("fromNickName", fromNickName);
        content.put("luck", luck);
        content.put("is_vip", is_vip);
        // String concatenation turns a null icon_key into the text "null", so getIconKey on the
        // receiver returns "null" rather than null; icon_name behaves the same way.
        content.put("icon_key", "" + icon_key);
        content.put("icon_name", "" + icon_name);
        content.put("limitType", limitType);
        content.put("object_id", object_id);
        content.put("is_backpack_gift", isBackpackGift);
        JSONObject child = new JSONObject();
        child.put("content", content);
        child.put("type", type);
        return child;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setCookie(int cookie) {
        this.cookie = cookie;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public void setIconKey(String icon_key) {
        this.icon_key = icon_key;
    }

    public void setIconName(String icon_name) {
        this.icon_name = icon_name;
    }

    public void setIsBackpackGift(String isBackpackGift) {
        this.isBackpackGift = isBackpackGift;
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
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        // type is read here, but fromJson sets it again to the parser's updateType while mediaType
        // is still -2.
        type = data.getIntValue("type");

        JSONObject content = data.getJSONObject("content");

        toNickName = content.getString("toNickName");
        fromNickName = content.getString("fromNickName");
        cookie = content.getIntValue("cookie");
        // getIntValue gives 0 for missing numeric keys, so a message without luck or is_vip parses
        // as 0.
        luck = content.getIntValue("luck");
        is_vip = content.getIntValue("is_vip");
        icon_key = content.getString("icon_key");
        icon_name = content.getString("icon_name");
        limitType = content.getIntValue("limitType");
        object_id = content.getString("object_id");
        // A missing string key gives null. fastjson leaves null values out of toJSONString by
        // default, so a sender whose isBackpackGift was never set round-trips to null.
        isBackpackGift = content.getString("is_backpack_gift");
    }
}
