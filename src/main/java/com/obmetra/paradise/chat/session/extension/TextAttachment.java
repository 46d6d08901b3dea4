/*
 * Carries a plain text chat message with a limit type. parseDate reads from, to and sf from the
 * envelope and obtains the text through switchDecrypt. getJSonDate passes the text through
 * getEncryption and adds getCry()'s value under cry before sending. The class's own type field
 * backs getType and setType.
 */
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
        this.from = jsonObject.getString("from");
        this.to = jsonObject.getString("to");
        this.sign = jsonObject.getString("sf");
        JSONObject jsonDate = jsonObject.getJSONObject("data");
        this.type = jsonDate.getIntValue("type");
        JSONObject date = jsonDate.getJSONObject("content");
        // switchDecrypt is given the whole data object rather than the content object. That is the
        // level at which getJSonDate places cry, next to content.
        this.text = switchDecrypt(jsonDate);
        this.limitType = date.getIntValue("limitType");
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
        date.put("text", getEncryption(text));
        date.put("limitType", limitType);

        JSONObject message = new JSONObject();
        message.put("content", date);
        // Tagged 100 regardless of the type parseDate read.
        message.put("type", 100);
        message.put("cry", getCry());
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
