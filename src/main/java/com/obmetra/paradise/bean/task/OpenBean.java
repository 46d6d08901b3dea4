/*
 * Returns the gold value as a string; parse it before any arithmetic.
 */
package com.obmetra.paradise.bean.task;

/**
 * The reply to opening a demand.
 */
public class OpenBean {
    private String gold;

    public String getGold() {
        return gold;
    }
}
