/*
 * Handles the reply to a share request from WebViewActivity. At code 200 the ShareBean payload
 * goes to WebBridgeHelper.postShare; otherwise a failure toast is shown. responseType tells the
 * HTTP callback to parse the reply as BaseModel<ShareBean>.
 */
package com.obmetra.paradise.ui.activity;

import com.jalnonix.utils.view_util.ToastUtil;
import com.obmetra.paradise.bean.share.ShareBean;
import com.obmetra.paradise.helper.WebBridgeHelper;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import app.config.ApiUrls;

class ShareCallback extends Callback {
    public final WebViewActivity activity;

    public ShareCallback(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // the reply is read as BaseModel<ShareBean> (onResponse casts it so)
    public java.lang.reflect.Type responseType() {
        // An anonymous TypeToken subclass keeps the generic argument, so Gson sees ShareBean
        // rather than a raw BaseModel.
        return new com.google.gson.reflect.TypeToken<BaseModel<ShareBean>>() {}.getType();
    }

    /**
     * Network errors show nothing to the user.
     */
    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onError(okhttp3.Call call, Exception exc) {
    }

    @Override // com.zhy.http.okhttp.callback.Callback
    public final void onResponse(Object obj) {
        BaseModel baseModel = (BaseModel) obj;
        // The code is read from the public field c rather than through getC.
        int i = baseModel.c;
        String str = ApiUrls.apiHost;
        WebViewActivity webViewActivity = this.activity;
        if (i == 200) {
            WebBridgeHelper webBridgeHelper = webViewActivity.webHelper;
            ShareBean share = (ShareBean) baseModel.getP();
            webBridgeHelper.getClass();
            WebBridgeHelper.postShare(share);
            return;
        }
        ToastUtil.show(webViewActivity, "分享失败请重试");
    }
}
