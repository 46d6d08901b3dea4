// Stand-in of the NetEase IM SDK (no registry serves it): the sending state of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, fail, read, unread
}
