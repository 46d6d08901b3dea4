/*
 * Dialog listener for a ChatControlCallback's screen. Confirming opens the profile page.
 * Cancelling posts the target uid as to_uid to the request URL. A successful reply toasts that it
 * was sent and closes the activity. A failed reply or a non-null transport error toasts a retry
 * message.
 */
package com.obmetra.paradise.chat;

import com.google.android.gms.common.internal.ToastHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseNBean;

import app.config.ApiUrls;
import dialog.DialogUtils;
import navigation.ProfileNavigator;
import okhttp3.Call;

public final class ReportConfirmListener implements DialogUtils.ConfirmListener {
    private final ChatControlCallback parent;

    public ReportConfirmListener( ChatControlCallback parent ) {
        this.parent = parent;
    }

    @Override
    public final void cancelListener() {
        OkHttpUtils.post()
                .url(ApiUrls.getRequestUrl())
                .addParams("to_uid", parent.activity.targetUid)
                .build()
                .execute(new Callback() {
                    @Override
                    public final void onError(Call call, Exception e) {
                        // A null exception shows nothing, so only an actual error triggers the
                        // retry toast.
                        if (e != null) {
                            ToastHelper.show("出错了，请重新发送！");
                        }
                    }

                    @Override
                    public final void onResponse(Object response) {
                        BaseNBean baseNBean = (BaseNBean) response;
                        // isSucceed decides the outcome; the activity is finished after the toast,
                        // so the user leaves the screen only when the request succeeded.
                        if (OkHttpUtils.isSucceed(baseNBean)) {

                            ToastHelper.show("已经发送");
                            ReportConfirmListener.this.parent.activity.finish();
                        } else {
                            ToastHelper.show("出错了，请重新发送！");
                        }
                    }
                });
    }

    @Override
    public final void sureListener() {
        ProfileNavigator.openPage(parent.activity);
    }
}
