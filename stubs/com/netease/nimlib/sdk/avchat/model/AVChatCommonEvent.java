// Stand-in of the NetEase IM SDK (no registry serves it): an event of a call, sent by the other party.
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

public class AVChatCommonEvent implements Serializable {
    private final long chatId;
    private final String account;

    public AVChatCommonEvent(long chatId, String account) {
        this.chatId = chatId;
        this.account = account;
    }

    public long getChatId() { return chatId; }
    public String getAccount() { return account; }
}
