/*
 * Listener for the confirm dialog that HiddenVideoToggleCallback shows to non-VIP users.
 * Confirming opens the VIP page with the context of the parent's AVChatUI, and cancelling does
 * nothing.
 */
package com.obmetra.paradise.chat.avchat;

import dialog.DialogUtils;
import navigation.ProfileNavigator;

/**
 * 隐私功能确认对话框的监听器实现类
 * 处理用户对隐私功能的确认操作，引导非VIP用户开通VIP服务
 */
public final class PrivacyConfirmListener implements DialogUtils.ConfirmListener {

    public final HiddenVideoToggleCallback parent;

    public PrivacyConfirmListener(HiddenVideoToggleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void sureListener() {
        // 用户确认时，跳转到开通VIP页面
        ProfileNavigator.openVip(this.parent.chatUI.context);
    }

    @Override
    public void cancelListener() {
        // 用户取消时不执行任何操作
    }
}
