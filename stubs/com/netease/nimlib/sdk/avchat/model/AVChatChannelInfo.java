// Stand-in of the NetEase IM SDK (no registry serves it): a multi-party room just made.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatChannelInfo {
    private final String channelName;

    public AVChatChannelInfo(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() { return channelName; }
}
