// Stand-in of the NetEase IM SDK (no registry serves it): which member of which chat room a member call is about.
package com.netease.nimlib.sdk.chatroom.model;

public class MemberOption {
    private final String roomId;
    private final String account;

    public MemberOption(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }

    public String getRoomId() { return roomId; }
    public String getAccount() { return account; }
}
