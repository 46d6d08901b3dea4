// Stand-in of the NetEase IM SDK (no registry serves it): how a call ended, as its record message tells.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    Success, Missed, Rejected, Canceled
}
