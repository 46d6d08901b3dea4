// Stand-in of the NetEase IM SDK (no registry serves it): what a call carries to the callee.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {
    public String extendMessage;
}
