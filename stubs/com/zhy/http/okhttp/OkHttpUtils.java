// Stand-in for okhttputils (the app's fork): form posts over the served OkHttp, callbacks on the main looper.
package com.zhy.http.okhttp;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.model.BaseModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /** Broadcast sent when the server says the session is over. */
    public static final String ACTION_LOGIN_OUT = "action_login_out";

    private static volatile OkHttpUtils instance;

    private volatile OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private static Context appContext;

    public OkHttpUtils(OkHttpClient client) {
        this.client = (client == null ? new OkHttpClient() : client).newBuilder()
                .addInterceptor(new SessionInterceptor()).build();
    }

    public static OkHttpUtils init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return getInstance();
    }

    /**
     * Sends the stored login (SharedPreferences "userInfo": user_uid, session_key) with every
     * request, as headers of those names, so the server knows the caller.
     */
    static final class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Context context = appContext != null ? appContext : AppGlobals.getInitialApplication();
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                String uid = sp.getString("user_uid", "");
                String key = sp.getString("session_key", "");
                if (!uid.isEmpty() && !key.isEmpty()) {
                    request = request.newBuilder().header("user_uid", uid).header("session_key", key).build();
                }
            }
            return chain.proceed(request);
        }
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(null);
                }
            }
        }
        return instance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A reply is a success when it arrived with code 200. */
    public static boolean isSucceed(BaseModel model) {
        return model != null && model.getC() == 200;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Logs each request's url and the reply's code under the tag. */
    public OkHttpUtils debug(final String tag) {
        client = client.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Log.d(tag, request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(tag, response.code() + " " + request.url());
                return response;
            }
        }).build();
        return this;
    }

    public void setConnectTimeout(long timeout, TimeUnit unit) {
        client = client.newBuilder().connectTimeout(timeout, unit).build();
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
