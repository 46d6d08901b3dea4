package com.obmetra.paradise.bean;

/**
 * A broadcast notice from a custom IM notification (data.type), cached by type with its read flag.
 */
public class BroadCastModel {
    private boolean read;
    private int type;

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getType() {
        return type;
    }
}
