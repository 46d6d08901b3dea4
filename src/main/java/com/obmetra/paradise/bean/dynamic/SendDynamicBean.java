/*
 * Carries only red_chance, the same string field that MomentConditionBean holds.
 */
package com.obmetra.paradise.bean.dynamic;

/**
 * The reply to publishing a post.
 */
public class SendDynamicBean {
    private String red_chance;

    public String getRed_chance() {
        return red_chance;
    }
}
