/*
 * Parsed backpack gift. SerializedName maps gift_id, icon_key and expire_time to camelCase fields.
 * gold, name, count and order_id must match their reply keys exactly, since they have no
 * annotation.
 */
package com.obmetra.paradise.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One gift in the user's backpack (owned, given away free of gold): its gift id, value, icon key,
 * name, how many are left and until when; order_id is the order of a gift just sent.
 */
public class BackpackGiftBean {
    @SerializedName("gift_id")
    private int giftId;
    /**
     * Arrives as a string, unlike giftId and iconKey, which parse as ints.
     */
    private String gold;
    @SerializedName("icon_key")
    private int iconKey;
    private String name;
    /**
     * Reads as 0 when the reply leaves count out.
     */
    private int count;
    @SerializedName("expire_time")
    private String expireTime;
    /**
     * Has no annotation, so it is filled only from a key spelled exactly order_id.
     */
    private String order_id;

    public int getGiftId() {
        return giftId;
    }

    public String getGold() {
        return gold;
    }

    public int getIconKey() {
        return iconKey;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getOrder_id() {
        return order_id;
    }
}
