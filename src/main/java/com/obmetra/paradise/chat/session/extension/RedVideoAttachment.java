/*
 * Holds the fields of a chat message tagged 105 that carries an order id, a price, a count and a
 * limit type. parseDate reads them from a received envelope shaped {from, to, sf, data:{type,
 * content:{...}}}. getJSonDate builds only the inner {content, type} level back out, so from, to
 * and sf never pass through it. The getters and setters for type, from and to call straight
 * through to CustomAttachment.
 */
package com.obmetra.paradise.chat.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.obmetra.paradisecore.P_ENU;

public class RedVideoAttachment extends CustomAttachment {
    private int num;
    private String order_id;
    private int price;
    private String redUrl;
    @P_ENU.MESSAGE_LIMIT_TYPE
    private int limitType = 0;

    /**
     * Numeric keys missing from content come back as 0 through getIntValue. A missing data or
     * content object makes the chained reads throw NullPointerException.
     */
    @Override
    public final void parseDate(JSONObject jsonObject) {
        this.from = jsonObject.getString("from");
        this.to = jsonObject.getString("to");
        this.sign = jsonObject.getString("sf");
        JSONObject jsonDate = jsonObject.getJSONObject("data");
        this.type = jsonDate.getIntValue("type");
        JSONObject date = jsonDate.getJSONObject("content");
        this.order_id = date.getString("order_id");
        this.price = date.getIntValue("price");
        this.num = date.getIntValue("num");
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
        date.put("order_id", order_id);
        date.put("price", price);
        date.put("num", num);
        date.put("limitType", limitType);

        JSONObject message = new JSONObject();
        message.put("content", date);
        // The tag is fixed at 105 whatever type parseDate read, so a parsed message that is
        // serialized again always goes out as 105.
        message.put("type", 105);
        return message;
    }

    public final int getNum() {
        return num;
    }

    // The count is always stored as 1, whatever is passed in
    public final void setNum(int num) {
        this.num = 1;
    }


    public final String getOrderId() {
        return order_id;
    }

    public final void setOrderId(String order_id) {
        this.order_id = order_id;
    }
    public final int getPrice() {
        return price;
    }

    public final void setPrice(int price) {
        this.price = price;
    }


}
