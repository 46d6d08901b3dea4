// Stand-in of the NetEase IM SDK (no registry serves it): a broadcast the IM's server sent to all accounts online.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class BroadcastMessage implements Serializable {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
