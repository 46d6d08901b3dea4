/*
 * Has no setters: Gson fills api and file from keys of the same names, and leaves them null when
 * absent.
 */
package com.obmetra.paradise.bean;

/**
 * New api and file hosts carried by a push message.
 */
public class PushURLModel {
    private String api;
    private String file;

    public String getApi() {
        return api;
    }

    public String getFile() {
        return file;
    }
}
