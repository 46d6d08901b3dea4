/*
 * Parsed billing-tick reply with two read-only ints. Both read as 0 when the reply leaves them
 * out, and a life of 0 means the call has run out.
 */
package com.obmetra.paradise.chat.bean;

/**
 * Reply of a call's billing tick: life is how many seconds the caller's gold keeps the call going
 * (0 when it runs out); gold is the caller's balance after the tick.
 */
public class AVContinueBean {
    private int life;
    private int gold;

    public int getLife() {
        return life;
    }

    public int getGold() {
        return gold;
    }
}
