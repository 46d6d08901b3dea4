/*
 * Finishes sending a gift after the purchase request has succeeded. model carries the purchase
 * result, and data carries a user profile whose nickname becomes the sender name. On success it
 * updates the shown gold balance, builds a type-1000 CookieBean describing the gift and addressed
 * to chatUi.accountId, and serializes it with Gson. The JSON is then sent through
 * AVChatUI.sendHangupNotification.
 */
package com.obmetra.paradise.chat.avchat;

import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.CookieBean;
import com.obmetra.paradise.chat.bean.SendCookieBean;
import com.obmetra.paradise.server.ServerApi;
import com.zhy.http.okhttp.model.BaseModel;

/**
 * 赠送礼物回调
 */
public final class CookieSendResultCallback implements SimpleCallback {

    public final AVChatCookiePurchaseCallback sender;
    public final BaseModel model;

    public CookieSendResultCallback(AVChatCookiePurchaseCallback sender, BaseModel model) {
        this.sender = sender;
        this.model = model;
    }

    @Override
    public void onResult(int statusCode, Object data, int resultCode) {
        UserInfoBean userInfo = (UserInfoBean) data;
        if (resultCode == 0) {
            AVChatUI chatUi = sender.chatUi;
            // The balance is kept as a string on chatUi. It is also copied into the gift dialog's
            // static balance view whenever that view is set.
            chatUi.userGold = String.valueOf(((SendCookieBean) model.getP()).getGold());
            String gold = "" + ((SendCookieBean) model.getP()).getGold();
            TextView balanceText = CookieDialog.bottomNumView;
            if (balanceText != null) {
                balanceText.setText("" + gold);
            }
            CookieBean.DataBean.ContentBean contentBean = new CookieBean.DataBean.ContentBean();
            contentBean.setCookie(sender.cookie);
            contentBean.setIsBackpackGift("0");
            // The purchase result's order id becomes the gift's object id, and the gift is marked
            // as not coming from the backpack.
            contentBean.setObject_id(((SendCookieBean) model.getP()).getOrderId());
            contentBean.setLuck(((SendCookieBean) model.getP()).getLuck());
            contentBean.setFromNickName(userInfo.getNickname());
            contentBean.setToNickName(chatUi.userDetail.getNickName());
            contentBean.setIcon_key(String.valueOf(sender.iconKey));
            contentBean.setGift_name(sender.giftName);
            CookieBean.DataBean dataBean = new CookieBean.DataBean();
            dataBean.setContent(contentBean);
            dataBean.setType(1000);
            CookieBean cookieBean = new CookieBean();
            cookieBean.setData(dataBean);
            // The sender is this device's account, and the receiver is the peer account held by
            // chatUi.
            cookieBean.setFrom(ServerApi.getAccount());
            cookieBean.setTo(chatUi.accountId);
            String msg = new Gson().toJson(cookieBean);
            EDLog.i("TAG", "json == " + msg);
            AVChatUI.sendHangupNotification(chatUi, msg + "");
        }
    }
}
