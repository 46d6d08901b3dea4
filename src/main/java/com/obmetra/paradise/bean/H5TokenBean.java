/*
 * Has a setter only; default Gson leaves token out of the JSON while it is null.
 */
package com.obmetra.paradise.bean;

/**
 * The user token a bridge handler sends back to the web page.
 */
public class H5TokenBean {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
