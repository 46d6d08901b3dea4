/*
 * Forwards gift-send results to GiftMessageCallback only when the send succeeded in the AV_CHAT
 * scene. Failed sends and gifts from other scenes are ignored.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.chat.gift_module.GiftService;
import com.obmetra.paradise.chat.gift_module.GiftsStateWarp;
import com.obmetra.paradise.server.ServerApi;

public final class GiftObserver implements TemplateObserver<GiftsStateWarp> {
    public final AVChatUI chatUI;

    public GiftObserver(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void observerMessage(GiftsStateWarp warp) {
        if (warp.status == GiftsStateWarp.Status.SUCCESS) {
            if (warp.scene == GiftService.GiftScene.AV_CHAT) {
                ServerApi.post(new GiftMessageCallback(this, warp));
            }
        }
    }
}
