// Stand-in of the NetEase IM SDK (no registry serves it): changes to a chat room's info (the app sets none).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomUpdateInfo implements Serializable {
}
