// Stand-in of the NetEase IM SDK (no registry serves it): the kind of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * The real SDK enum also has image, audio, video, location and file kinds, which this stub
     * leaves out.
     */
    undef(-1), text(0), notification(5), avchat(7), custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
