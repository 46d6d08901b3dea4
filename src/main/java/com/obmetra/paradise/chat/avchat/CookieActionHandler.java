/*
 * Sends gifts chosen in the gift panel. A shop gift is looked up in AVChatUI.cookieList by
 * position. It is posted to the Sm/chat/sendGift endpoint with the target uid, the gift id and a
 * scenes value taken from the call type. The response goes to AVChatCookiePurchaseCallback, which
 * also receives the gift's gold price, icon key and name. A backpack gift is handed to GiftService
 * with the AV_CHAT scene instead of a direct request.
 */
package com.obmetra.paradise.chat.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.obmetra.paradise.app.InsetsMarginListener;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import app.config.ApiUrls;

import java.util.HashMap;

/**
 * 聊天界面 - 礼物操作处理器
 * 实现礼物发送的具体逻辑，包括礼物和背包礼物的发送
 */
public final class CookieActionHandler implements CookieDialog.CookieActionCallback {

    public final AVChatUI chatUI;

    public CookieActionHandler(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    /**
     * 处理商城礼物发送逻辑
     * @param position 礼物物品在列表中的位置
     */
    @Override
    public void sendShopGift(int position) {
        // position must be a valid index into cookieList; otherwise get throws
        // IndexOutOfBoundsException.
        int order_id = chatUI.cookieList.get(position).getGift_id();
        int cookie = chatUI.cookieList.get(position).getGold();
        int iconKey = chatUI.cookieList.get(position).getIcon_key();
        String giftName = chatUI.cookieList.get(position).getName();

        HashMap map = new HashMap<>();
        map.put("target_uid", chatUI.accountId);
        // The id is sent as a string, so gift id 12 becomes "12".
        map.put("gift_id", order_id + "");
        // Only an audio call maps to "voice"; every other chatType value, video included, maps to
        // "video".
        if (chatUI.chatType == AVChatType.AUDIO.getValue()) {
            map.put("scenes", "voice");
        } else {
            map.put("scenes", "video");
        }

        PostFormBuilder builder = OkHttpUtils.post();
        String baseUrl = ApiUrls.baseUrl;
        // The request carries only the target and the gift id. Price, icon key and name travel in
        // AVChatCookiePurchaseCallback for use once the response arrives.
        InsetsMarginListener.buildRequest(new StringBuilder(), "Sm/chat/sendGift", builder, map)
                .execute(new AVChatCookiePurchaseCallback(
                        chatUI,
                        cookie,
                        iconKey,
                        giftName
                ));
    }

    /**
     * 处理背包礼物发送逻辑
     * @param position 背包物品在列表中的位置
     */
    @Override
    public void sendBackpackGift(int position) {
        // position indexes GiftService's backpackGifts list directly, and an out-of-range value
        // throws from get.
        GiftService.getInstance().sendGift(GiftService.getInstance().backpackGifts.get(position).getGiftId(),
                chatUI.accountId, GiftService.GiftScene.AV_CHAT);
    }
}
