/*
 * Forwards its four arguments to InsetsMarginListener.buildPostCall and returns that call
 * unchanged; the class has only static members.
 */
package com.obmetra.paradise.app;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Posts a form to an endpoint path under the API base URL (see InsetsMarginListener).
 */
public final class HttpHelper {
    private HttpHelper() {
    }

    public static RequestCall buildPost(StringBuilder sb, String path, PostFormBuilder builder, Map params) {
        return InsetsMarginListener.buildPostCall(sb, path, builder, params);
    }
}
