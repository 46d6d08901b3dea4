/*
 * type has no setter, so only Gson parsing fills it; read is false until setRead or a "read" key
 * sets it.
 */
package com.obmetra.paradise.bean;

/**
 * A broadcast of the IM (its content: type), cached by type with its read flag.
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
