// Stand-in of the NetEase IM SDK (no registry serves it): media data of a channel; the stand-in carries no media, so none is made.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
