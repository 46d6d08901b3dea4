package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

/**
 * App helper merged here by R8: puts an endpoint path under the API base URL, and joins strings.
 */
public final class e_2 {
    private e_2() {
    }

    /** Sets the builder's url to the base URL + path, built in sb. */
    public static PostFormBuilder a(StringBuilder sb, String path, PostFormBuilder builder) {
        sb.append(ApiUrls.getBaseUrl());
        sb.append(path);
        return builder.url(sb.toString());
    }

    public static String c(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
