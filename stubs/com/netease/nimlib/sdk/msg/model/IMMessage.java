// Stand-in of the NetEase IM SDK (no registry serves it): one chat message as the app sees it.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    String getContent();

    void setContent(String content);

    MsgTypeEnum getMsgType();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    MsgDirectionEnum getDirect();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    long getTime();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getRemoteExtension();

    void setRemoteExtension(Map<String, Object> remoteExtension);

    void setPushPayload(Map<String, Object> pushPayload);

    Map<String, Object> getPushPayload();

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    boolean isRemoteRead();

    boolean isTheSame(IMMessage message);
}
