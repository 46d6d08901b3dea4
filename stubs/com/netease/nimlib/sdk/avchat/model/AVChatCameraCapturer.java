// Stand-in of the NetEase IM SDK (no registry serves it): the camera that feeds a call (no media here; it keeps which side is on).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatCameraCapturer {
    public boolean front = true;

    public int switchCamera() {
        front = !front;
        return 0;
    }
}
