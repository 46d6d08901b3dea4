// Stand-in of the NetEase IM SDK (no registry serves it): what entering a chat room takes.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {
    private final String roomId;
    private Map<String, Object> notifyExtension;

    public EnterChatRoomData(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() { return roomId; }
    public Map<String, Object> getNotifyExtension() { return notifyExtension; }
    public void setNotifyExtension(Map<String, Object> notifyExtension) { this.notifyExtension = notifyExtension; }
}
