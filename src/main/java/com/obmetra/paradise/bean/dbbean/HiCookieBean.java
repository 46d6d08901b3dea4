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
}
