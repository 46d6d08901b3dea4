/*
 * Payload of a red packet's verification image, carrying a count, a price and a text that is
 * encrypted on the way out. getJSonDate runs text through getEncryption and writes the cry flag
 * beside content. parseDate reads that flag back through switchDecrypt to decide whether
 * content.text needs decrypting. CustomAttachParser builds this class for three type codes: 106,
 * 107 and 110.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包的校验图片
 */
public class CheckRedAttachment extends CustomAttachment {
    private int num;
    private int price;
    private String text;

    public int getNum() {
        return num;
    }

    public String getText() {
        return text;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setText(String text) {
        this.text = text;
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

    @Override
    public JSONObject getJSonDate() {
        JSONObject content = new JSONObject();
        content.put("num", num);
        content.put("price", price);
        // A null text is sent as the encryption of an empty string, because getEncryption applies
        // nullToEmpty first.
        content.put("text", getEncryption(text));
        JSONObject child = new JSONObject();
        child.put("content", content);
        child.put("type", type);
        // cry starts at 1, so a receiver reading this JSON through switchDecrypt decrypts the
        // text.
        child.put("cry", getCry());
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
        num = content.getIntValue("num");
        price = content.getIntValue("price");
        // switchDecrypt is given data rather than content because cry sits in data; it then looks
        // up content.text itself.
        text = switchDecrypt(data);
    }
}
