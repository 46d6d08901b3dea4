package com.obmetra.paradise.chat.avchat;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import java.util.List;

/**
 * Stores the raw gift list returned by the server on the call screen; errors leave the previous
 * list in place.
 */
class GiftListCallback extends Callback {

    public final AVChatUI chatUi;

    public GiftListCallback(AVChatUI chatUi) {
        this.chatUi = chatUi;
    }

    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    @Override
    public void onResponse(Object response) {
        BaseModel model = (BaseModel) response;
        List data = (List) model.getP();
        chatUi.cookieList = data;
    }

}
