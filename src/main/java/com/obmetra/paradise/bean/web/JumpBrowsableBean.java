/*
 * Read-only navigation target of a web page. router is false whenever the reply leaves it out.
 */
package com.obmetra.paradise.bean.web;

/**
 * Where a web page asks to go: a url, opened in the router or the browser.
 */
public class JumpBrowsableBean {
    private String url;
    private boolean router;

    public String getUrl() {
        return url;
    }

    public boolean isRouter() {
        return router;
    }
}
