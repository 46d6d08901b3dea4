/*
 * Handles the password entered in the chapter-purchase dialog. It posts the purchase to the
 * server, writes 1 or 0 into the shared result bean, sends that bean as JSON to the bridge
 * callback and shows any server message. The dialog is dismissed only on success, so after a
 * failure it stays open. Every call reuses and overwrites the same result instance.
 */
package com.obmetra.paradise.helper;

import com.google.gson.Gson;
import com.jalnonix.utils.PasswordSecurityUtils;
import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.bean.H5ResultBean;
import com.obmetra.paradise.server.BridgeResponse;
import com.obmetra.paradise.server.WVJBWebView;
import com.obmetra.paradise.ui.widget.Refreshable;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import org.json.JSONObject;

import app.config.ApiUrls;
import okhttp3.Call;

/**
 * 购买漫画章节弹窗的按钮监听事件
 */

public final class PayComicsListener implements Refreshable {

    public final BridgeResponse callback;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final H5ResultBean result;
    /**
     * Purchase details, sent as their JSON text in the info form field.
     */
    public final JSONObject info;
    public final String appId;

    public PayComicsListener(JSONObject info, String appId, H5ResultBean result, BridgeResponse callback, androidx.appcompat.app.AlertDialog dialog) {
        this.info = info;
        this.appId = appId;
        this.result = result;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void payWithPassword(String password) {
        // The password is encrypted by PasswordSecurityUtils before it leaves the device.
        PostFormBuilder buy = OkHttpUtils.post()
                .url(ApiUrls.getBaseUrl() + "Sm/comics/payComics")
                .addParams("password", PasswordSecurityUtils.getEncryptedPassword(password))
                .addParams("info", info.toString());
        buy.addParams("appid", this.appId).build().execute(new Callback<BaseModel>() {

            @Override
            public void onError(Call call, Exception e) {
                // The callback is notified of a failure only when an exception object is present.
                if (e != null) {
                    result.setResult(0);
                    if (callback != null) {
                        callback.onResult(new Gson().toJson(result));
                    }
                }
            }

            @Override
            public void onResponse(BaseModel model) {
                // Code 200 means success. The dialog must be non-null here, since it is dismissed
                // without a check.
                if (model.getC() == 200) {
                    result.setResult(1);
                    if (callback != null) {
                        callback.onResult(new Gson().toJson(result));
                    }
                    dialog.dismiss();
                } else {
                    result.setResult(0);
                    if (callback != null) {
                        callback.onResult(new Gson().toJson(result));
                    }
                }
                // The server message is shown after success and failure alike, as long as it is
                // not empty.
                String Msg = model.getM();
                if (!StringUtils.isNullOrEmpty(Msg)) {
                    com.google.android.gms.common.internal.ToastHelper.show(Msg);
                }
            }
        });
    }

}
