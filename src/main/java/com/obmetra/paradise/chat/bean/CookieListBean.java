/*
 * A read-only item of the gift list that only a parser fills. Unlike CookieBean's string icon_key,
 * this icon_key is an int, so the two cannot be compared without converting one.
 */
package com.obmetra.paradise.chat.bean;

/**
 * One gift ("cookie") of the gift list: its id, price in gold, icon key (into the gift resource
 * table) and name.
 */
public class CookieListBean {
    private int gift_id;
    private int gold;
    private int icon_key;
    private String name;

    public int getGift_id() {
        return gift_id;
    }

    public int getGold() {
        return gold;
    }

    public int getIcon_key() {
        return icon_key;
    }

    public String getName() {
        return name;
    }
}
