// Stand-in of the NetEase IM SDK (no registry serves it): a control command the other party sent.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatControlEvent extends AVChatCommonEvent {
    private final byte controlCommand;

    public AVChatControlEvent(long chatId, String account, byte controlCommand) {
        super(chatId, account);
        this.controlCommand = controlCommand;
    }

    public byte getControlCommand() { return controlCommand; }
}
