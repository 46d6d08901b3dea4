/*
 * Holds a like state as an int that reads 0 when missing, and a share value kept as a string.
 */
package com.obmetra.paradise.bean.topic;

/**
 * The like and share state of a "have" entry.
 */
public class HaveCommentBean {
    private int is_like;
    private String share;

    public int getIs_like() {
        return is_like;
    }

    public String getShare() {
        return share;
    }
}
