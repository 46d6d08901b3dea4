/*
 * Keeps a lazily created, process-wide holder whose first creation also starts a background
 * logout-check thread. It also sends an online report. A successful report forwards the returned
 * online total, and any failure marks the user session expired. The main-looper Handler is the
 * state that the holder shares with that thread.
 */
package com.obmetra.paradise.utils;

import android.os.Handler;
import android.os.Looper;

import com.UserSession;
import com.jalnonix.utils.CiphertextToDecode;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.ArrayList;

import app.config.ApiUrls;
import app.analytics.events.RequestHelper;
import okhttp3.Call;

public final class AppHolder {
    public static AppHolder instance;
    public Handler mainHandler = null;

    public static AppHolder getInstance() {
        // The first call builds the holder and sets its Handler before the LogoutCheckScheduler
        // thread starts, so that thread already sees the Handler. Only then is instance published,
        // and later calls return the stored object.
        if (instance == null) {
            AppHolder holder = new AppHolder();
            holder.mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new LogoutCheckScheduler(holder)).start();
            instance = holder;
        }
        return instance;
    }

    public static void reportOnline() {
        PostFormBuilder builder = OkHttpUtils.post();
        String host = ApiUrls.apiHost;
        RequestHelper.buildRequest(new StringBuilder(), "Sm/System/reportOnline", builder).execute(new Callback() {
            @Override
            public void onError(Call call, Exception e) {
                // Any non-null failure marks the shared UserSession as expired, and a null
                // exception leaves it unchanged.
                if (e != null) {
                    UserSession.getInstance().expired = true;
                }
                if (e != null) {
                    UserSession.getInstance().expired = true;
                }
                if (e != null && CiphertextToDecode.getException().equals("")) {
                    UserSession.getInstance().expired = true;
                }
            }

            @Override
            public void onResponse(Object o) {
                BaseModel p = (BaseModel) o;
                int code = p.getC();
                String host = ApiUrls.apiHost;
                if (code == 200) {
                    // A 200 reply is expected to carry a string list whose first element is the
                    // online total. get(0) is read without a size check, so the list must not be
                    // empty.
                    ArrayList<String> p1 = (ArrayList<String>) p.getP();
                    String onlineTotal = p1.get(0);
                    EDLog.d(p1.toString());
                    // An empty total is at most logged, and it is still dispatched below.
                    if (StringUtils.isNullOrEmpty(onlineTotal) && StringUtils.nullToEmpty(CiphertextToDecode.getException()).isEmpty()) {
                        EDLog.e("");
                    }
                    ServerApi.dispatch(new UserInfoCallback(onlineTotal));
                } else {
                    // Any code other than 200 is handled like a failure and expires the session.
                    UserSession.getInstance().expired = true;
                }
            }
        });
    }
}
