/*
 * Static helpers: one adds a last key and value to a PostFormBuilder and builds the RequestCall,
 * the other concatenates three strings.
 */
package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

/**
 * App helper merged here by R8: adds the last form param and builds the call; joins strings.
 */
public final class RequestCallHelper {
    private RequestCallHelper() {
    }

    /**
     * The argument order is value first and key last.
     */
    public static RequestCall addParamAndBuild(String value, PostFormBuilder builder, String key) {
        return builder.addParams(key, value).build();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
