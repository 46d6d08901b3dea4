package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * Puts an endpoint path under the API base URL (the same as e_2.a).
 */
public final class RequestUrlHelper {
    private RequestUrlHelper() {
    }

    public static PostFormBuilder withUrl(StringBuilder sb, String path, PostFormBuilder builder) {
        return e_2.a(sb, path, builder);
    }
}
