// Stand-in of the NetEase IM SDK (no registry serves it): whether a message was sent or received here.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
