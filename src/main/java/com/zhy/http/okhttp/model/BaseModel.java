/*
 * T is the payload type the caller picks, so one class wraps every reply. The fields are public
 * and also have bean getters and setters, so either style of access works.
 */
package com.zhy.http.okhttp.model;

/**
 * The server's reply envelope: c is the code (200 ok), m the message, p the payload, ts the
 * server time of the reply.
 */
public class BaseModel<T> {
    public int c;
    public String m;
    public T p;
    public long ts;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public T getP() {
        return p;
    }

    public void setP(T p) {
        this.p = p;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        // p is shown through its own toString, and a null m or p prints as null.
        return "BaseModel{c=" + c + ", m='" + m + "', p=" + p + ", ts=" + ts + '}';
    }
}
