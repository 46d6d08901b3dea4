package request;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import android.support.v4.media.e_2;

/**
 * Builds a post to an endpoint path under the API base URL (see e_2.a).
 */
public final class RequestBuilderHelper {
    private RequestBuilderHelper() {
    }

    public static RequestCall build(StringBuilder sb, String path, PostFormBuilder builder) {
        return e_2.a(sb, path, builder).build();
    }

    public static RequestCall buildRequest(StringBuilder sb, String path, PostFormBuilder builder) {
        return e_2.a(sb, path, builder).build();
    }
}
