/*
 * Payload of a red-packet image message. order_id, price and num travel in data.content under the
 * fixed type 104, and parseDate reads the same three keys back along with the envelope fields
 * from, to and sf.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradise.chat.session.SessionFactory.CustomAttachmentType;

import java.util.List;

/**
 * 消息体的红包类消息类型的实体
 */
public class RedImageAttachMent extends CustomAttachment {
    private List<String> redUrl;  // 红包链接
    private int num;             // 红包个数
    private int price;
    private String order_id; // 消息记录队里的id

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return order_id;
    }

    public int getPrice() {
        return price;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String order_id) {
        this.order_id = order_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRedUrl(List<String> redUrl) {
        this.redUrl = redUrl;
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
        content.put("order_id", order_id);
        content.put("price", price);
        content.put("num", num);
        JSONObject child = new JSONObject();
        child.put("content", content);
        // Uses the RED_IMAGE constant rather than the type field, so the code sent is always the
        // one CustomAttachParser maps to this class.
        child.put("type", CustomAttachmentType.RED_IMAGE);
        return child;
    }

    @Override
    public void parseDate(JSONObject json) {
        from = json.getString("from");
        to = json.getString("to");
        sign = json.getString("sf");

        JSONObject data = json.getJSONObject("data");
        // Read here, but replaced by the parser's updateType in fromJson while mediaType is -2.
        type = data.getIntValue("type");

        JSONObject content = data.getJSONObject("content");

        order_id = content.getString("order_id");
        // price and num become 0 when absent because getIntValue returns 0 for missing keys; a
        // missing order_id becomes null.
        price = content.getIntValue("price");
        num = content.getIntValue("num");
    }
}
