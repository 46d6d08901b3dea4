/*
 * A LitePal-mapped row, so each instance saved through DataSupport becomes a table row with
 * content and showBadge as its columns. The setters change only the object until it is saved
 * again.
 */
package com.obmetra.paradise.bean.dbbean;

import org.litepal.crud.DataSupport;

/**
 * One stored post notification: the message JSON and whether its badge still shows.
 */
public class DynamicInfoBean extends DataSupport {
    private String content;
    private boolean showBadge;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }
}
