// Stand-in of the NetEase IM SDK (no registry serves it): the kinds of notification messages.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    UpdateTeam,
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomManagerAdd, ChatRoomManagerRemove,
    ChatRoomMemberTempMuteAdd, ChatRoomMemberTempMuteRemove, ChatRoomInfoUpdated
}
