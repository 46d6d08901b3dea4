// Stand-in of the NetEase IM cloud and of this process's IM client (no registry serves the SDK).
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageImpl;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;
import com.netease.nimlib.sdk.team.model.TeamImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The IM cloud, in-process, and the state of the one IM client this process is.
 *
 * The app's server stand-in plays the app server's part towards the IM cloud (its server API):
 * - {@link #registerAccount}: the cloud knows the account, and login takes exactly this token
 *   (the wy_password of the app server's login reply); registering again replaces the token.
 * - {@link #setUserInfo}: the name and avatar the cloud shows for the account.
 * - {@link #createTeam}, {@link #addTeamMember}, {@link #removeTeamMember}: teams (groups).
 * - {@link #createChatRoom}: live chat rooms, which accounts then enter through ChatRoomService.
 * - {@link #loginFromOtherClient}: the account logs in on another device; this client is kicked out.
 * - {@link #reset}: a fresh cloud.
 * One account at a time is logged in here. What reaches an account meanwhile (messages, stored
 * custom notifications, calls still ringing) waits and is delivered at its next login here.
 * Observers run on the main looper.
 */
public final class NimCloud {
    public static final int OK = 200;
    public static final int PWD_ERROR = 302;
    public static final int NOT_EXIST = 404;
    public static final int PARAM_ERROR = 414;
    public static final int TEAM_NOT_EXIST = 803;
    public static final int NOT_IN_TEAM = 804;
    public static final int NOT_LOGGED_IN = 1000;

    public static final String STATUS = "status";

    /** One account of the cloud, with what the cloud keeps for it. */
    public static final class Account {
        public final String id;
        String token;
        public String name;
        public String avatar;
        public final List<IMMessageImpl> messages = new ArrayList<>();
        public final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
        /** Messages that reached the account while it was not logged in here. */
        public final List<IMMessage> unreceived = new ArrayList<>();
        public final List<CustomNotification> unreceivedNotifications = new ArrayList<>();

        Account(String id) {
            this.id = id;
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    public static final Map<String, TeamImpl> teams = new HashMap<>();

    private static Context context;
    private static SDKOptions options;
    private static boolean notificationEnabled = true;
    private static String current;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<String, List<Object>> observers = new HashMap<>();
    private static long lastTime;

    private NimCloud() {
    }

    // ---- the cloud's server side, for the app's server stand-in ----

    public static synchronized void registerAccount(String account, String token) {
        Account a = accounts.get(account);
        if (a == null) {
            a = new Account(account);
            accounts.put(account, a);
        }
        a.token = token;
    }

    public static synchronized void setUserInfo(String account, String name, String avatar) {
        Account a = accounts.get(account);
        if (a != null) {
            a.name = name;
            a.avatar = avatar;
        }
    }

    public static synchronized void createTeam(String teamId, String name, String icon, String owner) {
        TeamImpl team = new TeamImpl(teamId, name, icon);
        teams.put(teamId, team);
        team.addMember(owner);
    }

    public static synchronized void addTeamMember(String teamId, String account) {
        TeamImpl team = teams.get(teamId);
        if (team != null) {
            team.addMember(account);
        }
    }

    public static synchronized void removeTeamMember(String teamId, String account) {
        TeamImpl team = teams.get(teamId);
        if (team != null) {
            team.members.remove(account);
        }
    }

    public static synchronized void createChatRoom(String roomId, String creator) {
        ChatRoomServiceImpl.createRoom(roomId, creator);
    }

    /** Another device logs in with the account: true when the token is right. */
    public static synchronized boolean loginFromOtherClient(String account, String token) {
        Account a = accounts.get(account);
        if (a == null || !a.token.equals(token)) {
            return false;
        }
        if (account.equals(current)) {
            leave();
            setStatus(StatusCode.KICKOUT);
        }
        return true;
    }

    public static synchronized void reset() {
        leave();
        status = StatusCode.UNLOGIN;
        accounts.clear();
        teams.clear();
        ChatRoomServiceImpl.clear();
        AVChatManager.getInstance().clear();
    }

    // ---- the client ----

    /** A process start: the client forgets its observers and session. */
    static synchronized void startClient(Context context, SDKOptions options) {
        NimCloud.context = context;
        NimCloud.options = options;
        leave();
        status = StatusCode.UNLOGIN;
        observers.clear();
        MsgServiceImpl.startClient();
        AVChatManager.getInstance().startClient();
    }

    public static synchronized NimFuture<LoginInfo> login(LoginInfo info, boolean auto) {
        if (info == null || info.getAccount() == null) {
            return NimFuture.failed(PARAM_ERROR);
        }
        leave();
        Account a = accounts.get(info.getAccount());
        if (a == null || !a.token.equals(info.getToken())) {
            status = StatusCode.UNLOGIN;
            if (auto) {
                setStatus(StatusCode.PWD_ERROR);
            }
            return NimFuture.failed(PWD_ERROR);
        }
        current = a.id;
        // Goes straight to LOGINED, while the NIM SDK's online status first passes through its
        // connecting, logging-in and syncing states.
        setStatus(StatusCode.LOGINED);
        MsgServiceImpl.loggedIn(a);
        AVChatManager.getInstance().loggedIn(a.id);
        syncUserInfos(a);
        return NimFuture.success(info);
    }

    /** After a login the client gets the IM profiles of the account's 1:1 contacts ("userInfo" observers). */
    private static void syncUserInfos(Account a) {
        List<com.netease.nimlib.sdk.uinfo.model.NimUserInfo> infos = new ArrayList<>();
        for (com.netease.nimlib.sdk.msg.model.RecentContactImpl r : a.recents.values()) {
            Account c = r.sessionType == com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P ? accounts.get(r.contactId) : null;
            if (c != null && c.name != null) {
                infos.add(new Profile(c.id, c.name, c.avatar));
            }
        }
        if (!infos.isEmpty()) {
            notify("userInfo", infos);
        }
    }

    /** The profiles of the accounts the cloud knows, as a logged-in client fetches them. */
    public static synchronized NimFuture<List<com.netease.nimlib.sdk.uinfo.model.NimUserInfo>> fetchUserInfo(List<String> ids) {
        if (current == null) {
            return NimFuture.failed(NOT_LOGGED_IN);
        }
        List<com.netease.nimlib.sdk.uinfo.model.NimUserInfo> infos = new ArrayList<>();
        for (String id : ids) {
            Account c = accounts.get(id);
            if (c != null) {
                infos.add(new Profile(c.id, c.name, c.avatar));
            }
        }
        return NimFuture.success(infos);
    }

    /** An account's IM profile as the client gets it. */
    static final class Profile implements com.netease.nimlib.sdk.uinfo.model.NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        Profile(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
    }

    public static synchronized void logout() {
        leave();
        status = StatusCode.UNLOGIN;
    }

    /** The client drops its session; what the cloud keeps (rooms entered, calls) stays. */
    private static void leave() {
        current = null;
        AVChatManager.getInstance().resetClient();
    }

    private static void setStatus(StatusCode code) {
        status = code;
        notify(STATUS, code);
    }

    static synchronized void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    public static synchronized Context context() {
        return context;
    }

    /** The options of NIMClient.init, when the client shows messages in the status bar (toggleNotification). */
    public static synchronized SDKOptions notifyingOptions() {
        return notificationEnabled ? options : null;
    }

    public static synchronized StatusCode status() {
        return status;
    }

    /** The account logged in here, or null. */
    public static synchronized String current() {
        return current;
    }

    public static synchronized Account account(String id) {
        return id == null ? null : accounts.get(id);
    }

    /** A message time, later than every one handed out before. */
    public static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    // ---- observers ----

    public static synchronized void observe(String event, Object observer, boolean register) {
        List<Object> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Tells the observers of event, on the main looper: those registered by the time it runs. */
    @SuppressWarnings("unchecked")
    public static void notify(String event, Object arg) {
        post(() -> {
            for (Object o : observers(event)) {
                ((Observer<Object>) o).onEvent(arg);
            }
        });
    }

    public static synchronized List<Object> observers(String event) {
        List<Object> list = observers.get(event);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
