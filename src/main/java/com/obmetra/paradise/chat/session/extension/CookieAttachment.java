package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

/**
 * Private chat cookie gift. The parser builds it for data.type 108.
 */
public class CookieAttachment extends CustomAttachment {
    private int cookie;
    private int luck;
    /**
     * 是否是vip; it is sent as an int.
     */
    private int is_vip;         // 是否是vip
    private String icon_key;
    private String icon_name;
    private String object_id; // 消息记录id
    /**
     * Kept as a String and sent under the key "is_backpack_gift", not the field name.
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
     * The keys here must match those read in parseDate, including "is_backpack_gift".
     */
    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.r(cookie, "cookie");
        content.r(toNickName, "toNickName");
        content.r(fromNickName, "fromNickName");
        content.r(luck, "luck");
        content.r(is_vip, "is_vip");
        // String concatenation sends a null icon_key as the text "null", not as a missing key.
        content.r("" + icon_key, "icon_key");
        content.r("" + icon_name, "icon_name");
        content.r(limitType, "limitType");
        content.r(object_id, "object_id");
        content.r(isBackpackGift, "is_backpack_gift");
        JSONObject child = new JSONObject();
        child.r(content, "content");
        child.r(type, "type");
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

    /**
     * Reads the envelope fields first, then every field in data.content.
     */
    @Override
    public void parseDate(JSONObject json) {
        from = json.p("from");
        to = json.p("to");
        sign = json.p("sf");

        JSONObject data = json.o("data");
        type = data.n("type");

        JSONObject content = data.o("content");

        toNickName = content.p("toNickName");
        fromNickName = content.p("fromNickName");
        cookie = content.l("cookie");
        luck = content.l("luck");
        is_vip = content.l("is_vip");
        icon_key = content.p("icon_key");
        icon_name = content.p("icon_name");
        limitType = content.l("limitType");
        object_id = content.p("object_id");
        isBackpackGift = content.p("is_backpack_gift");
    }
}
