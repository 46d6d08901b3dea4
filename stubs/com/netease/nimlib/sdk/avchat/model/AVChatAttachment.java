// Stand-in of the NetEase IM SDK (no registry serves it): the body of the message that records a finished call.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final AVChatRecordState state;

    public AVChatAttachment(AVChatType type, AVChatRecordState state) {
        this.type = type;
        this.state = state;
    }

    public AVChatType getType() { return type; }
    public AVChatRecordState getState() { return state; }

    @Override
    public String toJson(boolean send) {
        // Always null here, where the SDK's attachment gives its JSON text.
        return null;
    }
}
