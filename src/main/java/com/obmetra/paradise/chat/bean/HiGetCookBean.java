/*
 * A single count; an absent key also reads as 0, the same as none sent.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Reply of Sm/chat/getHi: how many hi cookies the partner has sent the user (0 when none).
 */
public class HiGetCookBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
