/*
 * Sends clicks from the chat screen's recharge and VIP controls to ProfileNavigator, using the
 * shared AVChatUI's context. The clicked view's id decides which page opens.
 */
package com.obmetra.paradise.chat.avchat;

import android.view.View;

import com.obmetra.paradise.R;
import navigation.ProfileNavigator;

/**
 * 聊天界面 - 用户操作按钮 点击事件的监听器
 * 包含充值、开通VIP按钮的点击事件
 */
public final class ChatButtonClickListener implements View.OnClickListener {

    public final AVChatUI chatUI;

    public ChatButtonClickListener(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    /**
     * 处理点击事件
     * @param v 被点击的视图对象
     */
    @Override
    public void onClick(View v) {
        // Any view id other than these two falls through and does nothing.
        switch (v.getId()) {
            case R.id.addCookie:
                ProfileNavigator.openRecharge(this.chatUI.context);
                break;
            case R.id.tv_become_vip:
                ProfileNavigator.openVip(this.chatUI.context);
                break;
        }
    }
}
