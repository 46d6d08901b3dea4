/*
 * buildPost forwards its four arguments to InsetsMarginListener.buildPostCall. appendPath and
 * buildUrl both make the same InsetsMarginListener.buildUrl call with the same arguments, so
 * either gives the same string. The private constructor keeps the class static-only.
 */
package com.obmetra.paradise.app;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Posts a form to an endpoint path under the API base URL (see InsetsMarginListener).
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static RequestCall buildPost(StringBuilder sb, String path, PostFormBuilder builder, Map params) {
        return InsetsMarginListener.buildPostCall(sb, path, builder, params);
    }

    public static String appendPath(StringBuilder sb, String path) {
        return InsetsMarginListener.buildUrl(sb, path);
    }

    public static String buildUrl(StringBuilder sb, String path) {
        return InsetsMarginListener.buildUrl(sb, path);
    }
}
