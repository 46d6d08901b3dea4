package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

import utils.CancelClickListener;

public class VideoAttachment extends CustomAttachment {
    /**
     * Video message, sent as type 102, with upload state and a limit type.
     */
    private String url;
    private int is_red;
    private boolean isUpload;
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;

    @Override
    public final void parseDate(JSONObject jsonObject) {
        this.from = jsonObject.p("from");
        this.to = jsonObject.p("to");
        this.sign = jsonObject.p("sf");
        JSONObject jsonDate = jsonObject.o("data");
        this.type = jsonDate.n("type");
        JSONObject date = jsonDate.o("content");
        this.url = date.p("url");
        this.is_red = date.n("is_red");
        // A missing "isUpload" reads as false; any other value goes through castToBoolean.
        Object upload = date.get("isUpload");
        this.isUpload = upload != null && CancelClickListener.castToBoolean(upload);
        this.limitType = date.l("limitType");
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
        date.r(url, "url");
        date.r(is_red, "is_red");
        date.r(isUpload, "isUpload");
        date.r(limitType, "limitType");

        JSONObject message = new JSONObject();
        message.r(date, "content");
        message.r(102, "type");
        return message;
    }


    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getIsRed() {
        return is_red;
    }

    public final void setIsRed(int is_red) {
        this.is_red = is_red;
    }
    public final boolean isUpload() {
        return isUpload;
    }

    public final void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }
}
