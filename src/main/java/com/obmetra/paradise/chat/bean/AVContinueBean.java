package com.obmetra.paradise.chat.bean;

/**
 * Reply of a call's billing tick: life is how many seconds the caller's gold keeps the call going
 * (0 when it runs out).
 */
public class AVContinueBean {
    private int life;

    public int getLife() {
        return life;
    }
}
