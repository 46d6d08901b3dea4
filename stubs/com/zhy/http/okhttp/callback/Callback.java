// Stand-in for okhttputils' Callback (the app's fork): the reply becomes the type argument (BaseModel<Bean> ...) by Gson.
package com.zhy.http.okhttp.callback;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.zhy.http.okhttp.model.BaseModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    private static final Gson GSON = new Gson();

    /** Kept private: a callback written inside a screen must see the screen's own context field. */
    private Context context;
    /** Shown while the request runs, dismissed when it ends. */
    protected Dialog loadingDialog;
    protected boolean showLoading;

    public Callback() {
    }

    public Callback(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public Callback(Context context) {
        this.context = context;
    }

    public Callback(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public Callback(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        if (loadingDialog != null) {
            this.context = loadingDialog.getContext();
        }
    }

    public void onBefore() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (RuntimeException ignored) {
                // the window is gone: the request goes on without it
            }
        }
    }

    public void onAfter() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window is gone already
            }
        }
    }

    /** Own parsing of the reply body; null leaves it to the type argument. */
    public Object parseNetworkResponse(Response response, String body) throws Exception {
        return null;
    }

    /** Own parsing of the reply; null leaves it to the type argument. */
    public Object parseNetworkResponse(Response response) throws Exception {
        return null;
    }

    public void onError(Call call, Exception e) {
    }

    public abstract void onResponse(T response);

    /** The reply as this callback wants it: its own parse, else Gson into the type argument (raw: BaseNBean, the envelope under both its names). */
    public Object parse(Response response, String body) throws Exception {
        Object parsed = parseNetworkResponse(response, body);
        if (parsed == null) {
            parsed = parseNetworkResponse(response);
        }
        if (parsed != null) {
            return parsed;
        }
        Type type = responseType();
        if (type == String.class) {
            return body;
        }
        return GSON.fromJson(body, type == null ? com.zhy.http.okhttp.model.BaseNBean.class : type);
    }

    /** The type argument given to Callback by this callback's class, or null when there is none. */
    public Type responseType() {
        Class<?> c = getClass();
        while (c != null && c != Callback.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == Callback.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg == Object.class ? null : arg;
                }
                return null;
            }
            c = c.getSuperclass();
        }
        return null;
    }

    public void deliverResponse(Object response) {
        onResponse((T) response);
    }
}
