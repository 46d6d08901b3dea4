/*
 * A mutable picker row with url, price and level as strings, plus a checked flag that
 * RedPriceBean.PriceBean has no counterpart for.
 */
package com.obmetra.paradise.bean.dynamic;

/**
 * One selectable red-packet price row.
 */
public class RedPricePopBean {
    private String url;
    private String price;
    private String level;
    /**
     * False by default; nothing here enforces a single choice, so code that checks one row must
     * clear the others itself.
     */
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }

    public String getLevel() {
        return level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
