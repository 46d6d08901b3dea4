/*
 * A read-only reply holder filled by parsing. Only order_id is mapped through SerializedName; the
 * other keys match their field names, such as hi_id and is_vip.
 */
package com.obmetra.paradise.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a gift or hi-cookie send: the sender's gold left, the order of the gift, the luck
 * bonus, the greeting id and whether the sender is VIP.
 */
public class SendCookieBean {
    /**
     * The sender's remaining gold after this send, not the gift's price.
     */
    private int gold;
    @SerializedName("order_id")
    private String orderId;
    private int luck;
    private String hi_id;
    /**
     * An int flag rather than a boolean; it reads 0 when absent.
     */
    private int is_vip;
    /** The chat signature the greeting opens (a say hi with cookies lets the sender chat). */
    private String pass;

    public int getGold() {
        return gold;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getLuck() {
        return luck;
    }

    public String getHi_id() {
        return hi_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getPass() {
        return pass;
    }
}
