package com.obmetra.paradise.bean;

/**
 * A broadcast notice from a custom IM notification (data.type), cached by type with its read flag.
 */
public class BroadCastModel {
    private boolean read;
    private int type;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getType() {
        return type;
    }
}
