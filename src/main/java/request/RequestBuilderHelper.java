/*
 * Lets BaseUrlHelper.withBaseUrl fill the builder with the path and URL, then builds the
 * RequestCall. Both methods do exactly the same thing.
 */
package request;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import android.support.v4.media.BaseUrlHelper;

/**
 * Builds a post to an endpoint path under the API base URL (see BaseUrlHelper.withBaseUrl).
 */
public final class RequestBuilderHelper {
    private RequestBuilderHelper() {
    }

    /**
     * The StringBuilder, path and builder are passed to withBaseUrl unchanged, and its result is
     * built here.
     */
    public static RequestCall build(StringBuilder sb, String path, PostFormBuilder builder) {
        return BaseUrlHelper.withBaseUrl(sb, path, builder).build();
    }

    public static RequestCall buildRequest(StringBuilder sb, String path, PostFormBuilder builder) {
        return BaseUrlHelper.withBaseUrl(sb, path, builder).build();
    }
}
