// Stand-in of the NetEase IM SDK (no registry serves it): the room and one's own membership after entering.
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {
    private final ChatRoomInfo roomInfo;
    private final ChatRoomMember member;

    public EnterChatRoomResultData(ChatRoomInfo roomInfo, ChatRoomMember member) {
        this.roomInfo = roomInfo;
        this.member = member;
    }

    public ChatRoomInfo getRoomInfo() { return roomInfo; }
    public ChatRoomMember getMember() { return member; }
}
