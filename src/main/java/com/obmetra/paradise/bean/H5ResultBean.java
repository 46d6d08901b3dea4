/*
 * Has a setter only; Gson serializes it as {"result": n}, with 0 when never set.
 */
package com.obmetra.paradise.bean;

/**
 * The result a bridge handler sends back to the web page.
 */
public class H5ResultBean {
    private int result;

    public void setResult(int result) {
        this.result = result;
    }
}
