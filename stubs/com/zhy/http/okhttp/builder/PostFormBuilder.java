// Stand-in for okhttputils' form post builder (the app's fork).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The POST with the params as a form; a param without a value is left out. */
    public Request toRequest() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null key or value is skipped here, while FormBody.Builder.add, as okhttputils
                // calls it, throws on null.
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        // the app joins its base URL and a path as strings: a path written with a leading "/"
        // ("/sm/group/apply") gives "//" after the host, which the server reads as one "/"
        Request.Builder builder = new Request.Builder().url(url.replaceFirst("(://[^/]+/)/+", "$1")).post(form.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder.build();
    }
}
