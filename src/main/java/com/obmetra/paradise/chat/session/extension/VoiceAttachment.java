/*
 * Carries a voice chat message: the remote url, a duration, whether the file is uploaded, and a
 * limit type. parseDate reads from, to and sf off the envelope and the rest from data.content.
 * getJSonDate writes the four content keys back under tag 103 with the same names, so a built
 * message can be parsed again. The type, from and to accessors delegate to CustomAttachment.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

import com.alibaba.fastjson.util.TypeUtils;

public class VoiceAttachment extends CustomAttachment {
    private String url;
    private long duration;
    private boolean isUpload;
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;

    @Override
    public final void parseDate(JSONObject jsonObject) {
        this.from = jsonObject.getString("from");
        this.to = jsonObject.getString("to");
        this.sign = jsonObject.getString("sf");
        JSONObject jsonDate = jsonObject.getJSONObject("data");
        this.type = jsonDate.getIntValue("type");
        JSONObject date = jsonDate.getJSONObject("content");
        this.url = date.getString("url");
        // castToLong accepts a number or a numeric string, so 1500 and "1500" both give 1500. A
        // missing key yields null, which is stored as 0 rather than unboxed.
        Long duration = TypeUtils.castToLong(date.get("duration"));
        this.duration = duration == null ? 0L : duration;
        // Same guard as for duration: castToBoolean(null) would fail with NullPointerException
        // when unboxed, so an absent isUpload becomes false.
        Object upload = date.get("isUpload");
        this.isUpload = upload != null && TypeUtils.castToBoolean(upload);
        this.limitType = date.getIntValue("limitType");
    }

    @Override
    public final int getType() {
        return super.getType();
    }

    @Override
    public final String getFrom() {
        return super.getFrom();
    }

    @Override
    public final String getTo() {
        return super.getTo();
    }

    @Override
    public final void setType(int type) {
        super.setType(type);
    }

    @Override
    public final void setFrom(String from) {
        super.setFrom(from);
    }

    @Override
    public final void setTo(String to) {
        super.setTo(to);
    }


    @Override
    public final JSONObject getJSonDate() {
        JSONObject date = new JSONObject();
        date.put("url", url);
        date.put("duration", duration);
        date.put("isUpload", isUpload);
        date.put("limitType", limitType);

        JSONObject message = new JSONObject();
        message.put("content", date);
        // The tag is fixed at 103, and the type read by parseDate is not reused here.
        message.put("type", 103);
        return message;
    }


    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final boolean isUpload() {
        return isUpload;
    }

    public final void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public final int getLimitType() {
        return limitType;
    }

    public final void setLimitType(int limitType) {
        this.limitType = limitType;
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

    /**
     * state is only stored and returned; nothing else in this class sets it or reads it.
     */
    public void setState(int state) {
        this.state = state;
    }
}
