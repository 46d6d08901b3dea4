/*
 * Reacts to custom notifications pushed to this TemplateObserver. When the notification type is
 * 11115 or 11117 and ServerApi.isChatPeer accepts the sender account, it clears the shared
 * AVChatUI's inCall flag and then calls finishCall.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.server.ServerApi;

/**
 * 监听通话控制通知：收到类型为11115或11117的通知且发送方账号校验通过时，本端结束通话
 */
public final class CallStateObserver implements TemplateObserver {


    public final AVChatUI chatUI;

    public CallStateObserver(AVChatUI AVChatUI) {
        this.chatUI = AVChatUI;
    }

    @Override
    public void observerMessage(Object o) {
        // The cast assumes every message delivered here is a CustomNotifMessageModel; any other
        // object throws ClassCastException.
        CustomNotifMessageModel messageModel = (CustomNotifMessageModel) o;
        AVChatUI ui = this.chatUI;
        int type = messageModel.type;
        if ((type == 11115 || type == 11117)
                && ServerApi.isChatPeer(messageModel.getCustomNotification().getFromAccount())) {
            ui.inCall = false;
            ui.finishCall();
        }
    }
}
