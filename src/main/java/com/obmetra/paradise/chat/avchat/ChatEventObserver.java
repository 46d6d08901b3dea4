/*
 * Copies the gold value from each non-null user-info update into AVChatUI.userGold, which the
 * cookie dialog displays. Null updates change nothing.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.view_util.helper.observable.TemplateObserver;
import com.obmetra.paradise.bean.user.UserInfoBean;

public final class ChatEventObserver implements TemplateObserver<UserInfoBean> {
    private final AVChatUI chatUI;

    public ChatEventObserver(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void observerMessage(UserInfoBean infoBean) {
        if (infoBean != null) {
            String goldId = infoBean.getGold();
            chatUI.userGold = goldId;
        }
    }
}
