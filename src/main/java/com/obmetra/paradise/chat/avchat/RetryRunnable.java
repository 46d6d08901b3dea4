/*
 * Hangs up the call when run, except when the call_type of userDetail equals
 * GlobalConfig.call_type_one. A null userDetail also hangs up. AVChatUI holds it as timeoutTask
 * and removes it in finishCall, closeCall and destroyRTC.
 */
package com.obmetra.paradise.chat.avchat;

import com.jalnonix.utils.StringUtils;
import com.obmetra.paradise.call_utils.GlobalConfig;
import com.obmetra.paradise.chat.avchat.receiver.UserDetailInfo;

public final class RetryRunnable implements Runnable {
    private final AVChatUI chatUI;

    public RetryRunnable(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void run() {
        UserDetailInfo data = chatUI.userDetail;
        if (data != null) {
            if (StringUtils.nullToEmpty(data.getCall_type()).equals(GlobalConfig.call_type_one)) {
                return;
            }
            chatUI.hangUpCall();
        } else {
            chatUI.hangUpCall();
        }
    }
}
