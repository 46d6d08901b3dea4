/*
 * Carries a request a web page hands to the app. httpInterface names the endpoint and params holds
 * its form fields, and both are read-only.
 */
package com.obmetra.paradise.bean.web;

import java.util.Map;

/**
 * A server request a web page asks for: the path and its form parameters.
 */
public class InterFaceBean {
    private String httpInterface;
    private Map<String, String> params;

    public String getHttpInterface() {
        return httpInterface;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
