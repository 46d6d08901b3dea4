/*
 * Builds a gift message for a backpack gift once the sender's user info has loaded. With code 0 it
 * copies gold, order id, icon key and name from the BackpackGiftBean in giftWarp into a content
 * bean marked as a backpack gift with luck 0. It adds the sender and peer nicknames and wraps the
 * content as data type 1000 from the current account to the peer. It then serializes the result
 * with Gson and sends it through AVChatUI.sendHangupNotification.
 */
package com.obmetra.paradise.chat.avchat;

import com.google.gson.Gson;
import com.jalnonix.utils.StringUtils;
import com.jalnonix.utils.view_util.EDLog;
import com.jalnonix.utils.view_util.helper.SimpleCallback;
import com.obmetra.paradise.bean.user.UserInfoBean;
import com.obmetra.paradise.chat.bean.BackpackGiftBean;
import com.obmetra.paradise.chat.bean.CookieBean;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.server.ServerApi;

public final class GiftMessageCallback implements SimpleCallback {


    public final GiftObserver parent;
    public final GiftsStateWarp giftWarp;

    public GiftMessageCallback(GiftObserver giftObserver, GiftsStateWarp giftWarp) {
        this.parent = giftObserver;
        this.giftWarp = giftWarp;
    }

    @Override
    //礼物消息回调
    public void onResult(int position, Object object, int code) {
        UserInfoBean bean = (UserInfoBean) object;
        if (code == 0) {
            CookieBean.DataBean.ContentBean contentBean = new CookieBean.DataBean.ContentBean();
            // Gold arrives as a string and is converted with StringUtils.stringToInt.
            contentBean.setCookie(StringUtils.stringToInt(((BackpackGiftBean) giftWarp.data).getGold()));
            contentBean.setObject_id(((BackpackGiftBean) giftWarp.data).getOrder_id());
            contentBean.setLuck(0);
            // CookieUserInfoCallback reads this "1" flag and reports such gifts with type "5".
            contentBean.setIsBackpackGift("1");
            contentBean.setFromNickName(bean.getNickname());
            contentBean.setToNickName(parent.chatUI.userDetail.getNickName());
            // The numeric icon key is stored as a string, so 7 becomes "7".
            contentBean.setIcon_key(String.valueOf(((BackpackGiftBean) giftWarp.data).getIconKey()));
            contentBean.setGift_name(((BackpackGiftBean) giftWarp.data).getName());
            CookieBean.DataBean dataBean = new CookieBean.DataBean();
            dataBean.setContent(contentBean);
            dataBean.setType(1000);
            CookieBean bean1 = new CookieBean();
            bean1.setData(dataBean);
            bean1.setFrom(ServerApi.getAccount());
            bean1.setTo(parent.chatUI.accountId);
            Gson gson = new Gson();
            String jsonString = gson.toJson(bean1);
            EDLog.i("TAG", "json == " + jsonString);
            parent.chatUI.sendHangupNotification(jsonString + "");
        }
    }

}
