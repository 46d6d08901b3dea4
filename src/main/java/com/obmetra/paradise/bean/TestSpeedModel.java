/*
 * Plain holder with a getter and setter for each field; code sets these values rather than any
 * serialization annotation.
 */
package com.obmetra.paradise.bean;

/**
 * One server line: its domain, name, measured round trip and whether it is selected.
 */
public class TestSpeedModel {
    /**
     * false until setSelect; nothing here keeps only one line selected.
     */
    private boolean select;
    private String lineName;
    private String domain;
    /**
     * A String, not a number, so it can hold any display text; comparing two lines by it needs
     * parsing first.
     */
    private String pingRtt;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPingRtt() {
        return pingRtt;
    }

    public void setPingRtt(String pingRtt) {
        this.pingRtt = pingRtt;
    }
}
