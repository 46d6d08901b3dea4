// Stand-in for Getui's GTTransmitMessage: a pass-through message and its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private String messageId;
    private byte[] payload;

    public GTTransmitMessage(String messageId, byte[] payload) {
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
