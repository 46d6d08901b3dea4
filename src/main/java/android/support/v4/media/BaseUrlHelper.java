/*
 * Static helpers that build strings in a StringBuilder the caller supplies. One puts a path after
 * ApiUrls.getBaseUrl and sets the result as a builder's url; the other joins three strings.
 */
package android.support.v4.media;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.config.ApiUrls;

/**
 * App helper merged here by R8: puts an endpoint path under the API base URL, and joins strings.
 */
public final class BaseUrlHelper {
    private BaseUrlHelper() {
    }

    /** Sets the builder's url to the base URL + path, built in sb. */
    public static PostFormBuilder withBaseUrl(StringBuilder sb, String path, PostFormBuilder builder) {
        // Appends to whatever sb already holds, so the caller must pass an empty builder or the
        // url gets that text in front.
        sb.append(ApiUrls.getBaseUrl());
        sb.append(path);
        return builder.url(sb.toString());
    }

    public static String join(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }
}
