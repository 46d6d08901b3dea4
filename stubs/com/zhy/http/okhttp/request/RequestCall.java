// Stand-in for okhttputils' RequestCall (the app's fork): runs the built request on OkHttp.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestCall {
    private final PostFormBuilder builder;
    private Call call;

    public RequestCall(PostFormBuilder builder) {
        this.builder = builder;
    }

    public Call getCall() {
        return call;
    }

    /** Sends the request; the callback hears the result on the main looper. */
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Handler main = utils.getDelivery();
        if (callback != null) {
            callback.onBefore();
        }
        final Request request;
        // A null or malformed url reaches onError after onBefore here; in okhttputils a null url
        // makes build() throw before any callback runs.
        try {
            request = builder.toRequest();
        } catch (final RuntimeException e) {
            // no usable url: told like a failed call
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(null, e);
                        callback.onAfter();
                    }
                }
            });
            return;
        }
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(main, callback, c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                if (c.isCanceled()) {
                    fail(main, callback, c, new IOException("Canceled!"));
                    return;
                }
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final Object result = callback == null ? null : callback.parse(response, text);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.deliverResponse(result);
                                callback.onAfter();
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(main, callback, c, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** As execute(callback); the flag is the fork's and changes nothing here. */
    public void execute(boolean flag, Callback callback) {
        execute(callback);
    }

    /** Sends the request and heeds no answer. */
    public void executeOnly() {
        execute(null);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private static void fail(Handler main, final Callback callback, final Call c, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(c, e);
                    callback.onAfter();
                }
            }
        });
    }
}
