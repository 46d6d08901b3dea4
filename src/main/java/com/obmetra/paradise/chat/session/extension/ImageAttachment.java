/*
 * Payload of an image message. url, a red flag, an upload flag and a limit type travel in
 * data.content, while path and state are transient local fields that are not written to the JSON.
 * getJSonDate always labels the data with the IMAGE code instead of the type field, and parseDate
 * reads the same keys back, tolerating a missing isUpload.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradise.chat.session.SessionFactory.CustomAttachmentType;
import com.obmetra.paradisecore.P_ENU;

import com.alibaba.fastjson.util.TypeUtils;

/**
 * 消息体的图片类消息类型的实体
 */

public class ImageAttachment extends CustomAttachment {
    private String url;          // 照片链接
    private int is_red;
    /**
     * Sent as a JSON boolean; on read it goes through castToBoolean in parseDate, so a string or
     * number form also parses.
     */
    private boolean isUpload;
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;        // 权限

    public String getUrl() {
        return url;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setIsRed(int is_red) {
        this.is_red = is_red;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public String getTo() {
        return to;
    }

    @Override
    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.put("url", url);
        content.put("is_red", is_red);
        content.put("isUpload", isUpload);
        content.put("limitType", limitType);  // 权限
        JSONObject child = new JSONObject();
        child.put("content", content);
        // The fixed IMAGE code means a type set through setType does not reach the sent data;
        // CustomAttachParser maps 101 back to this class.
        child.put("type", CustomAttachmentType.IMAGE);
        return child;
    }

    @Override
    public void parseDate(JSONObject json) {
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        type = data.getIntValue("type");
        JSONObject content = data.getJSONObject("content");

        url = content.getString("url");
        is_red = content.getIntValue("is_red");
        Object isUp = content.get("isUpload");
        // An absent isUpload gives false; otherwise castToBoolean converts values such as "true"
        // or 1 to true.
        isUpload = isUp == null ? false : TypeUtils.castToBoolean(isUp);
        // A missing limitType reads as 0, the same as the field's default.
        limitType = content.getIntValue("limitType");
    }

    /** The local file, until it is uploaded and url is set; it does not travel. */
    private transient String path;
    /** The send state of the local message (0 new). */
    private transient int state;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
