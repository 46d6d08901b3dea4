// Stand-in of the NetEase IM SDK (no registry serves it): a captured video frame handed to the frame filter (the stand-in captures none).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatVideoFrame {
    public byte[] data;
    public byte[] dataMirror;
    public int dataLen;
    public int width;
    public int height;
    public int rotation;
    public int format;
    public boolean dualInput;
}
