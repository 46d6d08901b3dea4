// Stand-in of the NetEase IM SDK (no registry serves it): chat rooms of NimCloud, with the accounts present in each.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomUpdateInfo;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatRoomServiceImpl implements ChatRoomService, ChatRoomServiceObserver {
    public static final ChatRoomServiceImpl INSTANCE = new ChatRoomServiceImpl();

    private static final String RECEIVE = "chatRoomMessage";

    /** room id -> the accounts present, with their membership */
    private static final Map<String, Map<String, ChatRoomMember>> rooms = new HashMap<>();
    /** room id -> the account that created it */
    private static final Map<String, String> creators = new HashMap<>();

    /** A temp-muted member's message is refused with this code. */
    public static final int MUTED = 13004;
    public static final int NO_PERMISSION = 403;

    public static void createRoom(String roomId, String creator) {
        if (!rooms.containsKey(roomId)) {
            rooms.put(roomId, new LinkedHashMap<>());
            creators.put(roomId, creator);
        }
    }

    public static void clear() {
        rooms.clear();
        creators.clear();
    }

    private static ChatRoomMessage notification(String roomId, NotificationType type, ChatRoomMember operator, Map<String, Object> extension) {
        return notification(roomId, type, operator, operator, extension);
    }

    private static ChatRoomMessage notification(String roomId, NotificationType type, ChatRoomMember operator, ChatRoomMember target, Map<String, Object> extension) {
        ChatRoomMessage message = new ChatRoomMessage();
        message.sessionId = roomId;
        message.sessionType = SessionTypeEnum.ChatRoom;
        message.msgType = MsgTypeEnum.notification;
        message.fromAccount = operator.getAccount();
        message.direct = MsgDirectionEnum.In;
        message.status = MsgStatusEnum.success;
        message.time = NimCloud.now();
        ArrayList<String> targets = new ArrayList<>(Collections.singletonList(target.getAccount()));
        ArrayList<String> nicks = new ArrayList<>(Collections.singletonList(target.getNick()));
        message.attachment = new ChatRoomNotificationAttachment(type, operator.getAccount(), targets, nicks, extension);
        return message;
    }

    /** Relays a room message to the members logged in here, but not to except. */
    private static void tell(String roomId, ChatRoomMessage message, String except) {
        String here = NimCloud.current();
        Map<String, ChatRoomMember> members = rooms.get(roomId);
        if (here != null && !here.equals(except) && members != null && members.containsKey(here)) {
            NimCloud.notify(RECEIVE, Collections.singletonList(message));
        }
    }

    private static ChatRoomInfo info(String roomId) {
        // Counts every account that has entered the room, since nothing in this class takes a
        // member out again; the SDK's online count goes down as members leave.
        return new ChatRoomInfo(roomId, rooms.get(roomId).size());
    }

    @Override
    public AbortableFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = NimCloud.account(NimCloud.current());
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            Map<String, ChatRoomMember> members = rooms.get(data.getRoomId());
            if (members == null) {
                return NimFuture.failed(NimCloud.NOT_EXIST);
            }
            ChatRoomMember member = new ChatRoomMember(data.getRoomId(), me.id, me.name, me.avatar);
            if (members.containsKey(me.id)) {
                // one entering again keeps what the room marked him as
                member.setTempMuted(members.get(me.id).isTempMuted());
                member.setManager(members.get(me.id).isManager());
            }
            members.put(me.id, member);
            tell(data.getRoomId(), notification(data.getRoomId(), NotificationType.ChatRoomMemberIn, member, data.getNotifyExtension()), null);
            return NimFuture.success(new EnterChatRoomResultData(info(data.getRoomId()), member));
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Map<String, ChatRoomMember> members = rooms.get(message.sessionId);
            if (me == null || members == null || !members.containsKey(me)) {
                message.status = MsgStatusEnum.fail;
                return NimFuture.failed(me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST);
            }
            if (members.get(me).isTempMuted()) {
                message.status = MsgStatusEnum.fail;
                return NimFuture.failed(MUTED);
            }
            message.fromAccount = me;
            message.time = NimCloud.now();
            message.status = MsgStatusEnum.success;
            // what travels is the attachment's JSON, parsed again with the registered parser
            MsgAttachmentParser parser = MsgServiceImpl.parser();
            String json = message.attachment == null ? null : message.attachment.toJson(false);
            MsgAttachment attachment = json == null || parser == null ? null : parser.parse(json);
            tell(message.sessionId, (ChatRoomMessage) message.copyFor(message.sessionId, MsgDirectionEnum.In, attachment), me);
            return NimFuture.success(null);
        }
    }

    /**
     * Another device of account sends a message to the room it is in (the cloud's side, for the
     * server stand-in and tests): the members logged in here receive it.
     */
    public static boolean sendFromOtherClient(String account, String roomId, MsgAttachment attachment) {
        synchronized (NimCloud.class) {
            Map<String, ChatRoomMember> members = rooms.get(roomId);
            if (members == null || NimCloud.account(account) == null) {
                return false;
            }
            if (!members.containsKey(account)) {
                NimCloud.Account a = NimCloud.account(account);
                members.put(account, new ChatRoomMember(roomId, a.id, a.name, a.avatar));
            }
            if (members.get(account).isTempMuted()) {
                return false;
            }
            ChatRoomMessage message = new ChatRoomMessage();
            message.sessionId = roomId;
            message.sessionType = SessionTypeEnum.ChatRoom;
            message.msgType = MsgTypeEnum.custom;
            message.fromAccount = account;
            message.direct = MsgDirectionEnum.In;
            message.status = MsgStatusEnum.success;
            message.time = NimCloud.now();
            MsgAttachmentParser parser = MsgServiceImpl.parser();
            String json = attachment == null ? null : attachment.toJson(false);
            message.attachment = json == null || parser == null ? attachment : parser.parse(json);
            tell(roomId, message, account);
            return true;
        }
    }

    /** account enters the room on another device with the extension its app sends: the members logged in here hear of it. */
    public static boolean enterFromOtherClient(String account, String roomId, Map<String, Object> extension) {
        synchronized (NimCloud.class) {
            Map<String, ChatRoomMember> members = rooms.get(roomId);
            NimCloud.Account a = NimCloud.account(account);
            if (members == null || a == null) {
                return false;
            }
            ChatRoomMember member = members.containsKey(account) ? members.get(account) : new ChatRoomMember(roomId, a.id, a.name, a.avatar);
            members.put(account, member);
            tell(roomId, notification(roomId, NotificationType.ChatRoomMemberIn, member, extension), account);
            return true;
        }
    }

    @Override
    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        synchronized (NimCloud.class) {
            return rooms.containsKey(roomId) ? NimFuture.success(info(roomId)) : NimFuture.failed(NimCloud.NOT_EXIST);
        }
    }

    @Override
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        synchronized (NimCloud.class) {
            Map<String, ChatRoomMember> members = rooms.get(roomId);
            if (members == null) {
                return NimFuture.failed(NimCloud.NOT_EXIST);
            }
            List<ChatRoomMember> list = new ArrayList<>();
            for (String account : accounts) {
                if (members.containsKey(account)) {
                    list.add(members.get(account));
                }
            }
            return NimFuture.success(list);
        }
    }

    @Override
    public InvocationFuture<Void> markChatRoomTempMute(boolean needNotify, long duration, MemberOption option) {
        int code = markTempMute(NimCloud.current(), option.getRoomId(), option.getAccount(), needNotify, duration);
        return code == NimCloud.OK ? NimFuture.success(null) : NimFuture.failed(code);
    }

    /**
     * operator (the room's creator or a manager) mutes account in the room for duration seconds
     * (0 lifts it); with needNotify the members hear of it. Also the cloud's side, for an operator on
     * another device.
     */
    public static int markTempMute(String operator, String roomId, String account, boolean needNotify, long duration) {
        synchronized (NimCloud.class) {
            Map<String, ChatRoomMember> members = rooms.get(roomId);
            if (operator == null || members == null || !members.containsKey(account)) {
                return operator == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST;
            }
            if (!operator.equals(creators.get(roomId)) && !(members.containsKey(operator) && members.get(operator).isManager())) {
                return NO_PERMISSION;
            }
            ChatRoomMember target = members.get(account);
            // Here duration only sets a flag, so the mute lasts until a later call with 0 lifts
            // it; in the SDK a temporary mute ends by itself after duration seconds.
            target.setTempMuted(duration > 0);
            if (needNotify) {
                ChatRoomMember by = members.containsKey(operator) ? members.get(operator) : new ChatRoomMember(roomId, operator, null, null);
                tell(roomId, notification(roomId, duration > 0 ? NotificationType.ChatRoomMemberTempMuteAdd
                        : NotificationType.ChatRoomMemberTempMuteRemove, by, target, null), null);
            }
            return NimCloud.OK;
        }
    }

    /** The room's creator makes a member a manager (isAdd) or a plain member again; the members hear of it. */
    @Override
    public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Map<String, ChatRoomMember> members = rooms.get(option.getRoomId());
            if (me == null || members == null || !members.containsKey(option.getAccount())) {
                return NimFuture.failed(me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST);
            }
            if (!me.equals(creators.get(option.getRoomId()))) {
                return NimFuture.failed(NO_PERMISSION);
            }
            ChatRoomMember target = members.get(option.getAccount());
            target.setManager(isAdd);
            ChatRoomMember by = members.containsKey(me) ? members.get(me) : new ChatRoomMember(option.getRoomId(), me, null, null);
            tell(option.getRoomId(), notification(option.getRoomId(), isAdd ? NotificationType.ChatRoomManagerAdd
                    : NotificationType.ChatRoomManagerRemove, by, target, null), null);
            return NimFuture.success(target);
        }
    }

    /** The app changes no field of the room; with needNotify the members hear of the update. */
    @Override
    public InvocationFuture<Void> updateRoomInfo(String roomId, ChatRoomUpdateInfo info, boolean needNotify, Map<String, Object> notifyExtension) {
        // info is never read here, so the room keeps all its fields; the SDK applies the
        // ChatRoomUpdateInfo to the room.
        synchronized (NimCloud.class) {
            String me = NimCloud.current();
            Map<String, ChatRoomMember> members = rooms.get(roomId);
            if (me == null || members == null) {
                return NimFuture.failed(me == null ? NimCloud.NOT_LOGGED_IN : NimCloud.NOT_EXIST);
            }
            if (needNotify) {
                ChatRoomMember operator = members.containsKey(me) ? members.get(me) : new ChatRoomMember(roomId, me, null, null);
                tell(roomId, notification(roomId, NotificationType.ChatRoomInfoUpdated, operator, notifyExtension), null);
            }
            return NimFuture.success(null);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        NimCloud.observe(RECEIVE, observer, register);
    }

    /** The stand-in's room connections do not drop, so this status never changes, and no one is put out. */
    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        NimCloud.observe("chatRoomStatus", observer, register);
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        NimCloud.observe("chatRoomKickOut", observer, register);
    }
}
