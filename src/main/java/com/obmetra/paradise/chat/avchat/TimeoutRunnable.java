/*
 * Re-sends the continue request through AVChatUI.continueChat with no message and isMe false.
 * AVChatUI holds it as continueTask.
 */
package com.obmetra.paradise.chat.avchat;

public final class TimeoutRunnable implements Runnable {
    private final AVChatUI chatUI;

    public TimeoutRunnable(AVChatUI chatUI) {
        this.chatUI = chatUI;
    }

    @Override
    public void run() {
        chatUI.continueChat(null, false);
    }
}
