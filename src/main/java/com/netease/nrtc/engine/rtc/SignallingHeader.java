/*
 * Mutable holder for a signalling header's serial, tag, timestamp, timeout and retry.
 */
package com.netease.nrtc.engine.rtc;

public class SignallingHeader {
    
    public long serial;
    public int tag;
    public long timestamp;
    public int timeout;
    public int retry;

}
