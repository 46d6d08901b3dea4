/*
 * Sends messages through the NIM services: custom messages into a live chat room keyed by the
 * setup model's room id, room-info updates for that room, and one-to-one custom notifications.
 * Each method fetches its service from NIMClient on every call and keeps no state. A null argument
 * that a method checks makes it return without sending anything.
 */
package liveroom;

import com.jalnonix.utils.StringUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.obmetra.paradise.bean.live.LiveChatModel;
import com.obmetra.paradise.bean.live.LiveSetupModel;

import java.util.HashMap;

import logging.ErrorLogger;

/**
 * 直播间聊天相关
 */
public final class LiveChatHelper {
    /**
     * 发送自定义消息
     *
     * @param offlink 发送的消息类
     */
    public static void sendChatRoomMessage(LiveSetupModel liveModel, LiveChatModel offlink, RequestCallback<Void> callback) {
        // If either argument is null the call does nothing, and the callback is never invoked.
        if (offlink == null) {
            return;
        }
        if (liveModel == null) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(liveModel.getLiveRoomId(), offlink);
        // Both branches make the same send; the callback is attached only when one was given.
        if (null == callback) {
            NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        } else {
            NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(callback);
        }
    }

    /**
     * 更新聊天室信息
     */
    public static void updateRoomInfo2(LiveSetupModel roomModel, RequestCallback<Void> callback) {
        if (roomModel == null) {
            return;
        }
        // The extension map carries fixed "-1" values for type and meetingName, the
        // ChatRoomUpdateInfo object is left empty, and a null room id is sent as an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "-1");
        map.put("meetingName", "-1");
        ChatRoomService chatRoomService = NIMClient.getService(ChatRoomService.class);
        ChatRoomUpdateInfo chatRoomUpdateInfo = new ChatRoomUpdateInfo();
        String roomId = roomModel.getLiveRoomId();
        chatRoomService.updateRoomInfo(StringUtils.nullToEmpty(roomId), chatRoomUpdateInfo, true, map).setCallback(callback);
    }


    /**
     * 点对点自定义通知
     *
     * @param targetId 对方Id
     * @param aps      消息内容
     */
    public static void sendSessionNotification(String targetId, String aps) {
        // Unlike the chat-room sender, a null argument here is logged through ErrorLogger before
        // returning.
        if (targetId == null || aps == null) {
            ErrorLogger.logError(LiveChatHelper.class, "accountId or content is null");
            return;
        }
        CustomNotification requestUserInfo = new CustomNotification();
        requestUserInfo.setSessionId(targetId);
        requestUserInfo.setSessionType(SessionTypeEnum.P2P);
        CustomNotificationConfig config = new CustomNotificationConfig();
        config.enableUnreadCount = false;// 是否需要存离线消息和未读消息
        config.enablePush = false;// 是否需要推送
        config.enablePushNick = false;// 是否需要推送方的昵称
        requestUserInfo.setConfig(config);
        requestUserInfo.setSendToOnlineUserOnly(true);
        // The content is the aps string exactly as given; no encoding is applied here.
        requestUserInfo.setContent(aps);
        NIMClient.getService(MsgService.class).sendCustomNotification(requestUserInfo);
    }
}
