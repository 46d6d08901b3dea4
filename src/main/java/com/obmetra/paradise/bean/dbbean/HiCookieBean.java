/*
 * A LitePal-mapped table with the single column session_id. The setter changes only the object
 * until it is saved through DataSupport.
 */
package com.obmetra.paradise.bean.dbbean;

import org.litepal.crud.DataSupport;

/**
 * Marks a session in which a greeting was already sent.
 */
public class HiCookieBean extends DataSupport {
    private String session_id;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
