// Stand-in of the NetEase IM SDK (no registry serves it): how a live stream lays out the hosts' videos.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatLiveCompositingLayout {
    public final int mode;
    public final String layout;

    public AVChatLiveCompositingLayout(int mode, String layout) {
        this.mode = mode;
        this.layout = layout;
    }
}
