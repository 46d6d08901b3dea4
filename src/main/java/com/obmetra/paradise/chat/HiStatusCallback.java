/*
 * Handles the response to ChatRoomActivity.requestHiStatus and ignores errors. Any response clears
 * MyApp.enabledFlag. A 200 response with an empty message and a positive total then fetches the
 * partner's signature for RedPacketCheckListener.
 */
package com.obmetra.paradise.chat;

import android.text.TextUtils;

import app.config.ApiUrls;
import com.obmetra.paradise.app.MyApp;
import com.obmetra.paradise.chat.bean.HiGetCookBean;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

import okhttp3.Call;
import signature.SignatureManager;

class HiStatusCallback extends Callback<BaseModel<HiGetCookBean>> {
    public final ChatRoomActivity activity;

    public HiStatusCallback(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override
    public final void onError(Call call, Exception e) {

    }

    @Override
    public final void onResponse(BaseModel<HiGetCookBean> o) {
        BaseModel response = (BaseModel) o;
        MyApp.enabledFlag = false;
        int code = response.getC();
        String host = ApiUrls.HOST;
        // Example: code 200, empty message, total 0 gives no further action.
        if (code == 200 && TextUtils.isEmpty(response.getM())) {
            if (((HiGetCookBean) response.getP()).getTotal() > 0) {
                SignatureManager.Holder.INSTANCE.getSignature(activity.targetUid, new RedPacketCheckListener(this, response));
            }
        }
    }
}
