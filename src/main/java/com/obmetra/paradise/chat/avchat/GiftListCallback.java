/*
 * Loads the gift catalogue into chatUi.cookieList from the "gift" entry of the response payload.
 * Errors are ignored, so the previous list stays in place.
 */
package com.obmetra.paradise.chat.avchat;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;
import java.util.Map;

import com.obmetra.paradise.chat.bean.CookieListBean;

class GiftListCallback extends Callback<BaseModel<Map<String, List<CookieListBean>>>> {

    public final AVChatUI chatUi;

    public GiftListCallback(AVChatUI chatUi) {
        this.chatUi = chatUi;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<Map<String, List<CookieListBean>>> response) {
        BaseModel<Map<String, List<CookieListBean>>> model = response;
        // A payload without a "gift" key sets cookieList to null.
        List data = model.getP().get("gift");
        chatUi.cookieList = data;
    }

}
