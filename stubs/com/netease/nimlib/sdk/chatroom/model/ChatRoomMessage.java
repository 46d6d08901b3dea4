// Stand-in of the NetEase IM SDK (no registry serves it): a message in a chat room (relayed, not stored).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessageImpl;

public class ChatRoomMessage extends IMMessageImpl {
    @Override
    protected IMMessageImpl newInstance() {
        return new ChatRoomMessage();
    }
}
