/*
 * Hangs up the call when the login is kicked out, kicked by another client or forbidden. inCall is
 * cleared first, so finishCall skips the finish screen.
 */
package com.obmetra.paradise.chat.avchat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

class OnlineStatusObserver implements Observer<StatusCode> {
    private final AVChatUI chatUI;

    public OnlineStatusObserver(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void onEvent(StatusCode code) {
        if (code == StatusCode.KICKOUT || code == StatusCode.KICK_BY_OTHER_CLIENT || code == StatusCode.FORBIDDEN) {
            chatUI.inCall = false;
            chatUI.hangUpCall();
        }
    }
}
