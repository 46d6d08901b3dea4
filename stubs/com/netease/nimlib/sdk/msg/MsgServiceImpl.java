// Stand-in of the NetEase IM SDK (no registry serves it): messages, sessions and notifications kept per account in NimCloud.
package com.netease.nimlib.sdk.msg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimCloud;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageImpl;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MsgServiceImpl implements MsgService, MsgServiceObserve, SystemMessageObserver {
    public static final MsgServiceImpl INSTANCE = new MsgServiceImpl();

    public static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private static final String RECEIVE = "receiveMessage";
    private static final String RECENT = "recentContact";
    private static final String MSG_STATUS = "msgStatus";
    private static final String CUSTOM = "customNotification";
    private static final String RECEIPT = "messageReceipt";
    private static final String REVOKE = "revokeMessage";
    private static final String BROADCAST = "broadcastMessage";

    private static MsgAttachmentParser parser;
    private static String chattingAccount;
    private static SessionTypeEnum chattingType;

    /** A process start: no parser, no open session. */
    public static void startClient() {
        parser = null;
        chattingAccount = null;
    }

    public static MsgAttachmentParser parser() {
        return parser;
    }

    /** Hands the account that just logged in here what reached it while it was away. */
    public static void loggedIn(NimCloud.Account account) {
        if (!account.unreceived.isEmpty()) {
            List<IMMessage> messages = new ArrayList<>(account.unreceived);
            account.unreceived.clear();
            List<RecentContact> recents = new ArrayList<>();
            for (IMMessage m : messages) {
                RecentContactImpl r = account.recents.get(key(m.getSessionType(), m.getSessionId()));
                if (r != null && !recents.contains(r)) {
                    recents.add(r);
                }
            }
            NimCloud.notify(RECEIVE, messages);
            NimCloud.notify(RECENT, recents);
            statusBar(messages);
        }
        for (CustomNotification n : account.unreceivedNotifications) {
            NimCloud.notify(CUSTOM, n);
        }
        account.unreceivedNotifications.clear();
    }

    private static String key(SessionTypeEnum type, String sessionId) {
        return type + "/" + sessionId;
    }

    private static NimCloud.Account me() {
        return NimCloud.account(NimCloud.current());
    }

    /** The accounts a message or notification of this session reaches, or the error code. */
    private static int recipients(String from, SessionTypeEnum type, String sessionId, List<NimCloud.Account> out) {
        if (type == SessionTypeEnum.P2P) {
            NimCloud.Account to = NimCloud.account(sessionId);
            if (to == null) {
                return NimCloud.NOT_EXIST;
            }
            if (!to.id.equals(from)) {
                out.add(to);
            }
            return NimCloud.OK;
        }
        if (type == SessionTypeEnum.Team) {
            TeamImpl team = NimCloud.teams.get(sessionId);
            if (team == null) {
                return NimCloud.TEAM_NOT_EXIST;
            }
            if (!team.members.containsKey(from)) {
                return NimCloud.NOT_IN_TEAM;
            }
            for (String member : team.members.keySet()) {
                NimCloud.Account a = NimCloud.account(member);
                if (a != null && !member.equals(from)) {
                    out.add(a);
                }
            }
            return NimCloud.OK;
        }
        return NimCloud.PARAM_ERROR;
    }

    private static RecentContactImpl recent(NimCloud.Account account, IMMessage message, boolean countUnread) {
        String key = key(message.getSessionType(), message.getSessionId());
        RecentContactImpl r = account.recents.get(key);
        if (r == null) {
            r = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            account.recents.put(key, r);
        }
        r.update(message);
        if (countUnread && (message.getConfig() == null || message.getConfig().enableUnreadCount)) {
            r.unreadCount++;
        }
        return r;
    }

    private static boolean online(NimCloud.Account account) {
        return account.id.equals(NimCloud.current());
    }

    /** The message reaches the account: stored, its session updated, its observers told if it is here. */
    private static void receive(NimCloud.Account account, IMMessageImpl message) {
        account.messages.add(message);
        boolean online = online(account);
        boolean chatting = online && (MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || message.sessionId.equals(chattingAccount) && message.sessionType == chattingType);
        RecentContactImpl r = recent(account, message, message.direct == MsgDirectionEnum.In && !chatting);
        if (online) {
            NimCloud.notify(RECEIVE, Collections.singletonList(message));
            NimCloud.notify(RECENT, Collections.singletonList(r));
            statusBar(Collections.singletonList(message));
        } else {
            account.unreceived.add(message);
        }
    }

    /**
     * A custom notification another device of from sends to the account to (the cloud's side, for
     * the server stand-in and tests); false when either account is unknown.
     */
    public static boolean notifyFromOtherClient(String from, String to, String content) {
        synchronized (NimCloud.class) {
            NimCloud.Account account = NimCloud.account(to);
            if (account == null || NimCloud.account(from) == null) {
                return false;
            }
            CustomNotification n = new CustomNotification();
            n.setSessionId(from);
            n.setSessionType(SessionTypeEnum.P2P);
            n.setFromAccount(from);
            n.setContent(content);
            n.setTime(NimCloud.now());
            if (online(account)) {
                NimCloud.notify(CUSTOM, n);
            } else {
                account.unreceivedNotifications.add(n);
            }
            return true;
        }
    }

    /**
     * The IM's server API (for the server stand-in and tests): a custom message with the attachment
     * attachJson, sent in from's name to the account to, which parses it on arrival; false when
     * either account is unknown.
     */
    public static boolean sendFromServer(String from, String to, String attachJson) {
        return receiveFrom(from, to, MsgTypeEnum.custom, null, parser == null ? null : parser.parse(attachJson));
    }

    /**
     * A text another device of from sends to the account to (the cloud's side, for tests): it
     * reaches to as any message does; false when either account is unknown.
     */
    public static boolean sendFromOtherClient(String from, String to, String text) {
        return receiveFrom(from, to, MsgTypeEnum.text, text, null);
    }

    /** A message of from's reaching to as any message does; false when either account is unknown. */
    private static boolean receiveFrom(String from, String to, MsgTypeEnum type, String text, MsgAttachment attachment) {
        synchronized (NimCloud.class) {
            NimCloud.Account sender = NimCloud.account(from);
            NimCloud.Account account = NimCloud.account(to);
            if (sender == null || account == null) {
                return false;
            }
            IMMessageImpl m = new IMMessageImpl();
            m.sessionId = from;
            m.sessionType = SessionTypeEnum.P2P;
            m.fromAccount = from;
            m.fromNick = sender.name;
            m.msgType = type;
            m.content = text;
            m.attachment = attachment;
            m.direct = MsgDirectionEnum.In;
            m.status = MsgStatusEnum.success;
            m.time = NimCloud.now();
            receive(account, m);
            return true;
        }
    }

    /** The IM's server API: a broadcast to the accounts online (the one logged in here hears it). */
    public static void broadcastFromServer(String content) {
        if (NimCloud.current() != null) {
            NimCloud.notify(BROADCAST, new BroadcastMessage(content));
        }
    }

    /** The cloud's record of a finished call, in the session of both parties. */
    public static void callRecord(String caller, String callee, MsgAttachment attachment) {
        NimCloud.Account from = NimCloud.account(caller);
        NimCloud.Account to = NimCloud.account(callee);
        IMMessageImpl m = new IMMessageImpl();
        m.sessionId = callee;
        m.sessionType = SessionTypeEnum.P2P;
        m.fromAccount = caller;
        m.fromNick = from.name;
        m.msgType = MsgTypeEnum.avchat;
        m.attachment = attachment;
        m.status = MsgStatusEnum.success;
        m.time = NimCloud.now();
        receive(from, m);
        receive(to, m.copyFor(caller, MsgDirectionEnum.In, attachment));
    }

    /**
     * Shows received messages in the status bar, unless notifications are off, the session is the
     * one open on screen (or all are) or the team is muted; tapping opens the configured entrance
     * with the messages under EXTRA_NOTIFY_CONTENT.
     */
    private static void statusBar(List<IMMessage> messages) {
        SDKOptions options = NimCloud.notifyingOptions();
        StatusBarNotificationConfig config = options == null ? null : options.statusBarNotificationConfig;
        if (config == null || config.notificationEntrance == null || MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)) {
            return;
        }
        ArrayList<IMMessage> shown = new ArrayList<>();
        for (IMMessage m : messages) {
            TeamImpl team = m.getSessionType() == SessionTypeEnum.Team ? NimCloud.teams.get(m.getSessionId()) : null;
            TeamImpl.Member member = team == null ? null : team.members.get(NimCloud.current());
            boolean open = m.getSessionId().equals(chattingAccount) && m.getSessionType() == chattingType;
            if (m.getDirect() == MsgDirectionEnum.In && !open && (member == null || member.notifyType != TeamMessageNotifyTypeEnum.Mute)) {
                shown.add(m);
            }
        }
        if (shown.isEmpty()) {
            return;
        }
        Context context = NimCloud.context();
        IMMessage last = shown.get(shown.size() - 1);
        String nick = last.getFromNick() != null ? last.getFromNick() : last.getFromAccount();
        MessageNotifierCustomization custom = options.messageNotifierCustomization;
        String text = custom == null ? null : custom.makeNotifyContent(nick, last);
        if (text == null) {
            text = config.hideContent ? nick : nick + ": " + last.getContent();
        }
        String ticker = custom == null ? null : custom.makeTicker(nick, last);
        Intent intent = new Intent(context, config.notificationEntrance).putExtra(EXTRA_NOTIFY_CONTENT, shown)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent open = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId : android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setTicker(ticker != null ? ticker : text)
                .setNumber(shown.size())
                .setContentIntent(open)
                .setAutoCancel(true);
        if (config.ledARGB != -1) {
            builder.setLights(config.ledARGB, config.ledOnMs, config.ledOffMs);
        }
        manager.notify("nim", 1, builder.build());
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        synchronized (NimCloud.class) {
            IMMessageImpl m = (IMMessageImpl) message;
            NimCloud.Account me = me();
            List<NimCloud.Account> to = new ArrayList<>();
            int code = me == null ? NimCloud.NOT_LOGGED_IN : recipients(me.id, m.sessionType, m.sessionId, to);
            if (me != null) {
                m.fromAccount = me.id;
                m.fromNick = me.name;
                m.direct = MsgDirectionEnum.Out;
                m.time = NimCloud.now();
                me.messages.remove(m);
                me.messages.add(m);
            }
            if (code != NimCloud.OK) {
                m.status = MsgStatusEnum.fail;
                NimCloud.notify(MSG_STATUS, m);
                return NimFuture.failed(code);
            }
            // what travels is the attachment's JSON; each receiver parses it with the registered parser
            String json = m.attachment == null ? null : m.attachment.toJson(false);
            for (NimCloud.Account account : to) {
                MsgAttachment attachment = json == null || parser == null ? null : parser.parse(json);
                String sessionId = m.sessionType == SessionTypeEnum.P2P ? me.id : m.sessionId;
                receive(account, m.copyFor(sessionId, MsgDirectionEnum.In, attachment));
            }
            m.status = MsgStatusEnum.success;
            RecentContactImpl r = recent(me, m, false);
            NimCloud.notify(MSG_STATUS, m);
            NimCloud.notify(RECENT, Collections.singletonList(r));
            return NimFuture.success(null);
        }
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        synchronized (NimCloud.class) {
            IMMessageImpl m = (IMMessageImpl) message;
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            if (m.fromAccount == null) {
                m.fromAccount = me.id;
            }
            if (m.time == 0) {
                m.time = NimCloud.now();
            }
            me.messages.remove(m);
            me.messages.add(m);
            Collections.sort(me.messages, (a, b) -> Long.compare(a.time, b.time));
            RecentContactImpl r = recent(me, m, m.direct == MsgDirectionEnum.In);
            if (notify) {
                NimCloud.notify(RECEIVE, Collections.singletonList(m));
            }
            NimCloud.notify(RECENT, Collections.singletonList(r));
            return NimFuture.success(null);
        }
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return;
            }
            for (IMMessageImpl m : me.messages) {
                if (m.isTheSame(message) && m != message) {
                    m.status = message.getStatus();
                    m.localExtension = message.getLocalExtension();
                }
            }
        }
    }

    @Override
    public void deleteChattingHistory(IMMessage message) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me != null) {
                // Removes the message from the account's only message list, so
                // pullMessageHistoryEx cannot return it afterwards either; the SDK deletes only
                // the local record and the server's history keeps it.
                me.messages.removeIf(m -> m.isTheSame(message));
            }
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me != null) {
                // As with deleteChattingHistory, this also empties what pullMessageHistoryEx sees,
                // whereas the SDK clears only local history.
                me.messages.removeIf(m -> m.sessionType == sessionType && m.sessionId.equals(account));
            }
        }
    }

    @Override
    public InvocationFuture<Void> revokeMessage(IMMessage message) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            // No time limit is checked here, so a message of any age is revoked; the SDK refuses
            // once the server's revoke window has passed.
            me.messages.removeIf(m -> m.isTheSame(message));
            List<NimCloud.Account> to = new ArrayList<>();
            recipients(me.id, message.getSessionType(), message.getSessionId(), to);
            for (NimCloud.Account account : to) {
                for (IMMessageImpl m : new ArrayList<>(account.messages)) {
                    if (m.isTheSame(message)) {
                        account.messages.remove(m);
                        account.unreceived.remove(m);
                        if (online(account)) {
                            NimCloud.notify(REVOKE, new RevokeMsgNotification(m));
                        }
                    }
                }
            }
            return NimFuture.success(null);
        }
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            List<IMMessage> list = query(me, anchor, direction, 0, limit);
            if (!asc) {
                Collections.reverse(list);
            }
            return NimFuture.success(list);
        }
    }

    /** The cloud's history of the session; older pages come newest first. */
    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit, QueryDirectionEnum direction, boolean persist) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            // persist is ignored, and the same per-account list that queryMessageListEx reads
            // serves as the cloud history; the SDK fetches from the server and stores the result
            // locally only when persist is true.
            List<IMMessage> list = query(me, anchor, direction, toTime, limit);
            if (direction == QueryDirectionEnum.QUERY_OLD) {
                Collections.reverse(list);
            }
            return NimFuture.success(list);
        }
    }

    /**
     * Up to limit messages of the anchor's session next to it (an anchor at time 0 stands for now),
     * not beyond bound (0: none), oldest first.
     */
    private static List<IMMessage> query(NimCloud.Account me, IMMessage anchor, QueryDirectionEnum direction, long bound, int limit) {
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        long time = anchor.getTime() == 0 && old ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessageImpl m : me.messages) {
            if (m.sessionType != anchor.getSessionType() || !m.sessionId.equals(anchor.getSessionId()) || m.isTheSame(anchor)) {
                continue;
            }
            boolean side = old ? m.time < time && m.time > bound : m.time > time && (bound == 0 || m.time < bound);
            if (side) {
                list.add(m);
            }
        }
        if (list.size() > limit) {
            list = old ? new ArrayList<>(list.subList(list.size() - limit, list.size())) : new ArrayList<>(list.subList(0, limit));
        }
        return list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            List<RecentContact> list = new ArrayList<>(me.recents.values());
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return NimFuture.success(list);
        }
    }

    @Override
    public void updateRecent(RecentContact recent) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            RecentContactImpl r = me == null ? null : me.recents.get(key(recent.getSessionType(), recent.getContactId()));
            if (r != null && r != recent) {
                r.tag = recent.getTag();
                r.extension = recent.getExtension();
                r.msgStatus = recent.getMsgStatus();
            }
        }
    }

    @Override
    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            RecentContactImpl r = me == null ? null : me.recents.get(key(sessionType, account));
            if (r != null && r.unreadCount != 0) {
                r.unreadCount = 0;
                NimCloud.notify(RECENT, Collections.singletonList(r));
            }
        }
    }

    @Override
    public int getTotalUnreadCount() {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            int total = 0;
            if (me != null) {
                for (RecentContactImpl r : me.recents.values()) {
                    total += r.unreadCount;
                }
            }
            return total;
        }
    }

    /** The session open on screen: its messages count as read. */
    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (NimCloud.class) {
            chattingAccount = account;
            chattingType = sessionType;
            if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
                clearUnreadCount(account, sessionType);
            }
        }
    }

    /** Tells the other side of a one-to-one session that its messages up to this one were read. */
    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            if (message == null || message.getSessionType() != SessionTypeEnum.P2P) {
                return NimFuture.failed(NimCloud.PARAM_ERROR);
            }
            NimCloud.Account other = NimCloud.account(sessionId);
            if (other == null) {
                return NimFuture.failed(NimCloud.NOT_EXIST);
            }
            for (IMMessageImpl m : other.messages) {
                if (m.sessionType == SessionTypeEnum.P2P && me.id.equals(m.sessionId)
                        && m.direct == MsgDirectionEnum.Out && m.time <= message.getTime()) {
                    m.remoteRead = true;
                }
            }
            if (online(other)) {
                NimCloud.notify(RECEIPT, Collections.singletonList(new MessageReceipt(me.id, message.getTime())));
            }
            return NimFuture.success(null);
        }
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        synchronized (NimCloud.class) {
            NimCloud.Account me = me();
            if (me == null) {
                return NimFuture.failed(NimCloud.NOT_LOGGED_IN);
            }
            List<NimCloud.Account> to = new ArrayList<>();
            int code = recipients(me.id, notification.getSessionType(), notification.getSessionId(), to);
            if (code != NimCloud.OK) {
                return NimFuture.failed(code);
            }
            long time = NimCloud.now();
            for (NimCloud.Account account : to) {
                CustomNotification n = new CustomNotification();
                n.setSessionId(notification.getSessionType() == SessionTypeEnum.P2P ? me.id : notification.getSessionId());
                n.setSessionType(notification.getSessionType());
                n.setFromAccount(me.id);
                n.setContent(notification.getContent());
                n.setTime(time);
                n.setSendToOnlineUserOnly(notification.isSendToOnlineUserOnly());
                n.setConfig(notification.getConfig());
                if (online(account)) {
                    NimCloud.notify(CUSTOM, n);
                } else if (!notification.isSendToOnlineUserOnly()) {
                    account.unreceivedNotifications.add(n);
                }
            }
            return NimFuture.success(null);
        }
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        MsgServiceImpl.parser = parser;
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        NimCloud.observe(RECEIVE, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimCloud.observe(RECENT, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        NimCloud.observe(MSG_STATUS, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        NimCloud.observe(CUSTOM, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        NimCloud.observe(RECEIPT, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        NimCloud.observe(REVOKE, observer, register);
    }

    @Override
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        NimCloud.observe(BROADCAST, observer, register);
    }

    /** The stand-in has no system messages (friend requests and the like), so this count never changes. */
    @Override
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        NimCloud.observe("systemUnread", observer, register);
    }
}
