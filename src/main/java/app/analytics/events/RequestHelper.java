/*
 * Builds form POST request calls whose URL is the configured base URL followed by a path, and also
 * serves as a listener event whose invoke only casts and null-checks the listener. Every public
 * builder method ends in buildPostRequest, either directly or through the overload that first adds
 * a params map to the form builder; the variants differ only in name.
 */
package app.analytics.events;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import app.config.ApiUrls;
import source.LoadEventInfo;
import source.MediaLoadData;
import util.ListenerSet;

public final class RequestHelper implements ListenerSet.EventListener {
    public RequestHelper(AnalyticsListener.a_2 eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Appends to the caller's StringBuilder rather than a fresh one, so any text already in it
     * prefixes the URL and the builder keeps the result: with base B, reusing one builder for
     * paths "/a" and then "/b" gives B/a and then B/aB/b.
     */
    public static RequestCall buildPostRequest(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        sb.append(ApiUrls.getBaseUrl());
        sb.append(path);
        return postFormBuilder.url(sb.toString()).build();
    }

    public static RequestCall buildPostRequest(StringBuilder sb, String path, PostFormBuilder postFormBuilder, java.util.Map params) {
        // Parameters are applied to the form builder before the URL is set and the call is built.
        return buildPostRequest(sb, path, postFormBuilder.params(params));
    }

    public static RequestCall build(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        return buildPostRequest(sb, path, postFormBuilder);
    }

    public static RequestCall buildCall(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        return buildPostRequest(sb, path, postFormBuilder);
    }

    public static RequestCall buildUrl(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        return buildPostRequest(sb, path, postFormBuilder);
    }

    public static RequestCall buildRequest(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        return buildPostRequest(sb, path, postFormBuilder);
    }

    public static RequestCall buildRequest(StringBuilder sb, String path, PostFormBuilder postFormBuilder, java.util.Map params) {
        return buildPostRequest(sb, path, postFormBuilder, params);
    }

    public static RequestCall buildPost(StringBuilder sb, String path, PostFormBuilder postFormBuilder) {
        return buildPostRequest(sb, path, postFormBuilder);
    }

    public static RequestCall buildPost(StringBuilder sb, String path, PostFormBuilder postFormBuilder, java.util.Map params) {
        return buildPostRequest(sb, path, postFormBuilder, params);
    }

    public static RequestCall postWithParams(StringBuilder sb, String path, PostFormBuilder postFormBuilder, java.util.Map params) {
        return buildPostRequest(sb, path, postFormBuilder, params);
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
