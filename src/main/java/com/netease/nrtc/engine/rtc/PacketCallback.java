/*
 * Two hooks for sent and received packets, each given a byte range.
 */
package com.netease.nrtc.engine.rtc;

public interface PacketCallback {
    void onSend(byte[] data, int offset, int length);
    void onReceive(byte[] data, int offset, int length);
}
