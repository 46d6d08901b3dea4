// Stand-in for Getui's GTNotificationMessage: a notification shown by the push SDK.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
    private String messageId;
    private String title;
    private String content;
    private String payload;

    public GTNotificationMessage(String messageId, String title, String content, String payload) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.payload = payload;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPayload() {
        return payload;
    }
}
