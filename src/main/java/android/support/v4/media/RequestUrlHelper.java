/*
 * A static forwarder that sets a form builder's url under the API base URL.
 */
package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Puts an endpoint path under the API base URL (the same as BaseUrlHelper.withBaseUrl).
 */
public final class RequestUrlHelper {
    private RequestUrlHelper() {
    }

    /**
     * sb must start empty for the url to be just the base plus path.
     */
    public static PostFormBuilder withUrl(StringBuilder sb, String path, PostFormBuilder builder) {
        return BaseUrlHelper.withBaseUrl(sb, path, builder);
    }
}
