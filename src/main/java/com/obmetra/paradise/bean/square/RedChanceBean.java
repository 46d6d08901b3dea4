/*
 * Carries a single count kept as a string, so callers parse it before any arithmetic.
 */
package com.obmetra.paradise.bean.square;

/**
 * The red-packet chances left today.
 */
public class RedChanceBean {
    private String red_chance;

    public String getRed_chance() {
        return red_chance;
    }
}
