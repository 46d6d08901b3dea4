/*
 * Handles the server's answer to buying a gift during a call. On success it stores the new gold
 * balance in the cached profile, then refreshes the profile. CookieSendResultCallback, which
 * receives this callback and the reply, sends the gift message. The gift's price, icon key and
 * name ride along in the final fields for that later step.
 */
package com.obmetra.paradise.chat.avchat;

import android.text.TextUtils;

import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.SendCookieBean;
import com.obmetra.paradise.server.PUtilsImp;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * 赠送礼物
 */
class AVChatCookiePurchaseCallback extends Callback<BaseModel<SendCookieBean>> {

    public final AVChatUI chatUi;
    /**
     * The gift's data is kept here only so CookieSendResultCallback can read it once the profile
     * refresh returns.
     */
    public final int cookie;
    public final int iconKey;
    public final String giftName;

    public AVChatCookiePurchaseCallback(AVChatUI chatUi, int cookie, int iconKey, String giftName) {
        this.chatUi = chatUi;
        this.cookie = cookie;
        this.iconKey = iconKey;
        this.giftName = giftName;
    }

    /**
     * Network errors are dropped silently; no balance update or gift message follows.
     */
    @Override
    public void onError(okhttp3.Call request, Exception e) {

    }

    @Override
    public void onResponse(BaseModel<SendCookieBean> response) {
        BaseModel<SendCookieBean> model = response;
        // Only code 200 with an empty message counts as success; a non-empty message is shown as a
        // toast instead.
        if (model.getC() == 200) {
            if (TextUtils.isEmpty(model.getM())) {
                // The new balance is stored as its decimal string, for example gold 120 becomes
                // "120".
                String count = String.valueOf(model.getP().getGold());
                UserInfoBean userInfo = PUtilsImp.getUserInfo();
                if (userInfo != null) {
                    // Updates the cached profile's gold right away so local reads see the new
                    // balance before the refresh returns.
                    userInfo.setGold(count);
                }
                // The gift message is sent only after the profile refresh, because it needs the
                // sender's nickname.
                ServerApi.requestUserInfo(new CookieSendResultCallback(AVChatCookiePurchaseCallback.this, model));
            } else {
                // Appending an empty string turns a message into its string form before it is
                // shown.
                com.google.android.gms.common.internal.ToastHelper.show(model.getM() + "");
            }
        }
    }

}
