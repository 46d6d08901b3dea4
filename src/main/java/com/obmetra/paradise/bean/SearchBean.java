/*
 * As a LitePal DataSupport subclass, each saved instance becomes a table row whose text column
 * holds the entry.
 */
package com.obmetra.paradise.bean;

import org.litepal.crud.DataSupport;

/**
 * One stored search-history entry.
 */
public class SearchBean extends DataSupport {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
