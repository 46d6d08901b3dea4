// Stand-in of the NetEase IM SDK (no registry serves it): turns a received attachment's JSON back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
