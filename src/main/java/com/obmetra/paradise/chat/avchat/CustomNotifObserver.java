/*
 * Hands incoming custom notifications of type 1000, addressed to this user, to
 * CookieUserInfoCallback while the call activity is still alive. Other notifications are dropped.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.GsonTools;
import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.CustomNotifMessageModel;
import com.obmetra.paradise.chat.bean.CookieBean;
import com.obmetra.paradise.server.ServerApi;

public final class CustomNotifObserver implements TemplateObserver<CustomNotifMessageModel> {
    private final AVChatActivity activity;

    public CustomNotifObserver(AVChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void observerMessage(CustomNotifMessageModel customNotifMessageModel) {
        AVChatActivity activity = this.activity;
        // Type 1000: a cookie addressed to the current user
        if (customNotifMessageModel.type == 1000 && GsonTools.getInstance()
                .fromJson(customNotifMessageModel.getCustomNotification().getContent(), CookieBean.class).getTo()
                .equals(ServerApi.getMyAccount()) && !activity.isPageDestroyed()) {
            AVChatUI chatUI = activity.chatUI;
            String content = customNotifMessageModel.getCustomNotification().getContent();
            String fromAccount = customNotifMessageModel.getCustomNotification().getFromAccount();
            // The false flag and the sender account mark this as an incoming gift.
            // sendHangupNotification passes true and null.
            ServerApi.post(new CookieUserInfoCallback(chatUI, false, content, fromAccount));
        }
    }
}
