// Stand-in of the NetEase IM SDK (no registry serves it): a call as its parties see it.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

public class AVChatData implements Serializable {
    private final long chatId;
    private final String account;
    private final AVChatType chatType;
    private final String extra;

    public AVChatData(long chatId, String account, AVChatType chatType, String extra) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
        this.extra = extra;
    }

    public long getChatId() { return chatId; }
    /** The other party (for the callee, the caller). */
    public String getAccount() { return account; }
    public AVChatType getChatType() { return chatType; }
    /** What the caller put in AVChatNotifyOption.extendMessage. */
    public String getExtra() { return extra; }
}
