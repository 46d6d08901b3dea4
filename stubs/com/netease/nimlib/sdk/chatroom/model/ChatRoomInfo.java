// Stand-in of the NetEase IM SDK (no registry serves it): a chat room as fetched.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomInfo implements Serializable {
    private final String roomId;
    private final int onlineUserCount;

    public ChatRoomInfo(String roomId, int onlineUserCount) {
        this.roomId = roomId;
        this.onlineUserCount = onlineUserCount;
    }

    public String getRoomId() { return roomId; }
    public int getOnlineUserCount() { return onlineUserCount; }

    /** The stand-in's rooms are made without an extension. */
    public Map<String, Object> getExtension() { return null; }
}
