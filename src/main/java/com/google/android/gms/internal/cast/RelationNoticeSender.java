/*
 * Wraps a JSON string in a peer-to-peer IM custom notification addressed to one account and hands
 * it to the SDK's message service.
 */
package com.google.android.gms.internal.cast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * App code merged here by R8: tells another account of a relation change (follow 1006, block
 * 1007 ...) by an IM custom notification carrying the JSON; one offline gets it at its next login.
 */
public final class RelationNoticeSender {
    private RelationNoticeSender() {
    }

    public static void send(String json, String account) {
        CustomNotification notification = new CustomNotification();
        // For a P2P session, the session id is the receiving account.
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(json);
        notification.setSendToOnlineUserOnly(false);
        // The result of the send call is not observed here, so the caller never learns of a failed
        // send.
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }
}
