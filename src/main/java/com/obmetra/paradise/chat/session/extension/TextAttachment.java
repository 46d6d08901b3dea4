package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

public class TextAttachment extends CustomAttachment {
    private int type;
    private String text;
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
        this.text = switchDecrypt(jsonDate);
        this.limitType = date.l("limitType");
    }

    @Override
    public final int getType() {
        return type;
    }

    @Override
    public final String getFrom() {
        return from;
    }

    @Override
    public final String getTo() {
        return to;
    }

    @Override
    public final void setType(int type) {
        this.type = type;
    }


    @Override
    public final JSONObject getJSonDate() {
        JSONObject date = new JSONObject();
        date.r(getEncryption(text), "text");
        date.r(limitType, "limitType");

        JSONObject message = new JSONObject();
        message.r(date, "content");
        message.r(100, "type");
        message.r(getCry(), "cry");
        return message;
    }


    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final int getLimitType() {
        return limitType;
    }

    public final void setLimitType(int limitType) {
        this.limitType = limitType;
    }
}
