// Stand-in of the NetEase IM SDK (no registry serves it): an account present in a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {
    private String roomId;
    private final String account;
    private final String nick;
    private final String avatar;
    /** Set by the room's creator or a manager (temp mute), or the creator (manager). */
    private boolean tempMuted;
    private boolean manager;

    public ChatRoomMember(String roomId, String account, String nick, String avatar) {
        this.roomId = roomId;
        this.account = account;
        this.nick = nick;
        this.avatar = avatar;
    }

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public String getAccount() { return account; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }

    /** The stand-in keeps no permanent mute list (temp mutes only). */
    public boolean isMuted() { return false; }

    public boolean isTempMuted() { return tempMuted; }

    public void setTempMuted(boolean tempMuted) { this.tempMuted = tempMuted; }
    public boolean isManager() { return manager; }
    public void setManager(boolean manager) { this.manager = manager; }
}
