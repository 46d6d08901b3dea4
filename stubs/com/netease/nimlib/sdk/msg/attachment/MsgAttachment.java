// Stand-in of the NetEase IM SDK (no registry serves it): the body of a custom message, sent as the JSON toJson gives.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
