/*
 * A single static forwarder for building a form request call.
 */
package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * Adds the last form param and builds the call (the same as RequestCallHelper.addParamAndBuild).
 */
public final class RequestParamHelper {
    private RequestParamHelper() {
    }

    /**
     * Keeps RequestCallHelper's order of value, builder, key; swapping key and value at a call
     * site would send the value as the parameter name.
     */
    public static RequestCall addParamAndBuild(String value, PostFormBuilder builder, String key) {
        return RequestCallHelper.addParamAndBuild(value, builder, key);
    }
}
