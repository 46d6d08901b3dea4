// Stand-in for the app's server: the live room endpoints (Sm/Live/*), over the IM stand-in's chat rooms.
package server;

import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lives: an anchor (a user the review approved: {@link State#anchors}) has one room, whose id is
 * also its IM chat room's id; a live is one opening of that room until the anchor deletes it.
 * <ul>
 * <li>Sm/Live/checkAuthority (type) -> {room_id, room_name, cover_url, background_url, is_fee,
 *     fee_list}; refused with a message (c 200, m) when the caller never applied (the app then
 *     offers the application), is still in review, or has a live open.
 * <li>Sm/Live/createLive (room_name, cover_url, ticket_price, type, notice) -> {live_id, room_id,
 *     room_name, push_url, rtmp/http/hls_pull_url, total_income, control, mic}; opens the chat room.
 * <li>Sm/Live/list (start: the live id to go on after) -> {live_list, recommend_list, user, start},
 *     open lives newest first, ten a page.
 * <li>Sm/Live/join (live_id) -> the room ({anchor_info, room_id, ..., ticket_price, result}); a
 *     closed or unknown live is refused (404). The viewer counts as entered; of a paid live (ticket
 *     price above 0) only once paid, else result false. Sm/Live/pay (live_id) pays the ticket from
 *     gold (short: c 200 with a message) and answers as join.
 * <li>Sm/Live/memberList (room_id) -> {member_list [{accid, nick, avator}], user_list}: the viewers of the room's open live.
 * <li>Sm/Live/opening -> the caller's open live, or no payload.
 * <li>Sm/live/delLive (live_id) -> {current_income, enter_count, total_time}: the anchor ends it.
 * <li>Sm/Meet/showMe (hide "1" / "0") -> {result}: the caller's stealth in the online list
 *     (Sm/meet/getMeetList's user_info.hide).
 * <li>Sm/Live/inviteMic (live_id, target_uid) -> {result}: the anchor invites a viewer to a mic;
 *     the viewer's IM gets the link-mic notification (type 10010, command 1) from the anchor.
 * <li>Sm/Live/setMic (room_id, target_uid, type 0 up / 1 down, live_id) -> {mic_list, user_list}:
 *     the live's mic holders, at most {@link #MICS}; a full list leaves the target off. The anchor
 *     putting another user up or down sends him the link-mic notification (command 1, he is asked
 *     and goes up himself; command 4, he goes down).
 * <li>Sm/Live/contributionList (target_uid, start) -> {start, contribution_list [{user_id,
 *     contribution}], user, title}: who gave the target how much gold in gifts (Sm/chat/sendGift),
 *     most first.
 * <li>Sm/Live/updateBackground (room_id, background_url), Sm/live/checkMic (live_id, accid) -> {result}.
 * </ul>
 */
public final class LiveEndpoints {
    static final int PAGE = 10;
    static final int MICS = 4;

    public static final class Live {
        public String liveId;
        public String roomId;
        public String anchor;
        public String roomName;
        public String coverUrl = "";
        public String type = "0";
        public String ticketPrice = "0";
        public long startTime;
        public boolean open = true;
        public final Set<String> viewers = new LinkedHashSet<>();
        /** The users on a mic, in the order they went up. */
        public final List<String> mics = new ArrayList<>();
        public int enterCount;
        /** The viewers who paid the ticket. */
        public final Set<String> paid = new LinkedHashSet<>();
    }

    public static final class State {
        /** Users the review approved as live anchors. */
        public final Set<String> anchors = new LinkedHashSet<>();
        /** live id -> live, in the order they opened. */
        public final Map<String, Live> lives = new LinkedHashMap<>();
        /** anchor -> background of the anchor's room. */
        public final Map<String, String> backgrounds = new LinkedHashMap<>();
        int lastId;
    }

    private LiveEndpoints() {
    }

    public static State state(Store store) {
        return (State) store.bag.computeIfAbsent("lives", k -> new State());
    }

    static String roomOf(String anchor) {
        return "live_room_" + anchor;
    }

    static Live openLiveOf(State st, String anchor) {
        for (Live l : st.lives.values()) {
            if (l.open && l.anchor.equals(anchor)) {
                return l;
            }
        }
        return null;
    }

    /** An anchor's live opens (as createLive does): its chat room is there for viewers to enter. */
    public static Live open(Store store, String anchor, String roomName, String type, String ticketPrice, String coverUrl) {
        State st = state(store);
        synchronized (st) {
            Live l = new Live();
            l.liveId = String.valueOf(++st.lastId);
            l.roomId = roomOf(anchor);
            l.anchor = anchor;
            l.roomName = roomName;
            l.type = type;
            l.ticketPrice = ticketPrice;
            l.coverUrl = coverUrl;
            l.startTime = System.currentTimeMillis();
            st.lives.put(l.liveId, l);
            NimCloud.createChatRoom(l.roomId, anchor);
            return l;
        }
    }

    /** The anchor invites a viewer to a mic (as inviteMic does): the viewer's IM hears it from the anchor. */
    public static boolean inviteMic(Live l, String target) {
        return linkMic(l, target, 1);
    }

    /** The anchor's link-mic command (1 up: asked, 4 taken down) to a viewer's IM, from the anchor. */
    static boolean linkMic(Live l, String target, int command) {
        String content = new com.google.gson.Gson().toJson(Reply.map("data", Reply.map("from", l.anchor, "to", target,
                "type", 10010, "content", Reply.map("command", command, "roomid", l.roomId, "userID", l.anchor, "role", 1))));
        return com.netease.nimlib.sdk.msg.MsgServiceImpl.notifyFromOtherClient(l.anchor, target, content);
    }

    /**
     * A gift (Sm/chat/sendGift, scenes "live") to an anchor whose live is open: the server's notice
     * account tells the room in a type 0 message (the giver, the gift, the order as object_id).
     */
    static void giftNotice(Store store, Store.User from, Store.User to, String giftName, int iconKey, String order) {
        Live l = openLiveOf(state(store), to.user_id);
        if (l == null) {
            return;
        }
        if (NimCloud.account(Store.NOTICE_ACCOUNT) == null) {
            NimCloud.registerAccount(Store.NOTICE_ACCOUNT, store.randomHex(12));
        }
        String json = new com.google.gson.Gson().toJson(Reply.map("type", 0, "mediaType", "1".equals(l.type) ? 2 : 1,
                "data", Reply.map("user_id", from.user_id, "nickname", from.nickname, "avatar", from.avatar,
                        "gender", from.gender, "is_vip", from.is_vip, "presentName", giftName,
                        "presentIcon", String.valueOf(iconKey), "sendText", "送出" + giftName, "object_id", order)));
        com.netease.nimlib.sdk.chatroom.ChatRoomServiceImpl.sendFromOtherClient(Store.NOTICE_ACCOUNT, l.roomId, send -> json);
    }

    static Map<String, Object> userInfo(Store.User u) {
        return Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "birthday", u.birthday, "signature", u.signature, "is_vip", u.is_vip, "hobby", "", "position", "",
                "wealth_level", "0", "charm_level", "0", "title_list", new ArrayList<>());
    }

    static Map<String, Object> streams(Live l) {
        return Reply.map("push_url", "rtmp://127.0.0.1/live/" + l.liveId,
                "rtmp_pull_url", "rtmp://127.0.0.1/live/" + l.liveId,
                "http_pull_url", "http://127.0.0.1/live/" + l.liveId + ".flv",
                "hls_pull_url", "http://127.0.0.1/live/" + l.liveId + ".m3u8");
    }

    /** Whether the user hides from the online list (Sm/Meet/showMe). */
    public static boolean hidden(Store store, String uid) {
        return uid != null && "1".equals(store.bag.get("online:hide:" + uid));
    }

    static void register(AppServer s) {
        s.on("Sm/Meet/showMe", req -> {
            Store.User me = req.user();
            String hide = req.required("hide");
            if (!"1".equals(hide) && !"0".equals(hide)) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            req.server.store().bag.put("online:hide:" + me.user_id, hide);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Live/checkAuthority", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                if (openLiveOf(st, me.user_id) != null) {
                    return Reply.ok(null, "您有未关闭的直播");
                }
                if (!st.anchors.contains(me.user_id)) {
                    boolean applied = req.server.store().bag.containsKey("anchor:live:" + me.user_id);
                    // one who never applied gets a message the live list answers with the application
                    return Reply.ok(null, applied ? "您已提交申请，请等待审核" : "申请成为主播后即可开播");
                }
                String background = st.backgrounds.getOrDefault(me.user_id, "");
                return Reply.ok(Reply.map("room_id", roomOf(me.user_id), "room_name", me.nickname,
                        "cover_url", "", "background_url", background, "is_fee", false, "fee_list", new ArrayList<>()));
            }
        });

        s.on("Sm/Live/createLive", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                if (!st.anchors.contains(me.user_id)) {
                    return Reply.ok(null, "小主还未达到开播要求");
                }
                if (openLiveOf(st, me.user_id) != null) {
                    return Reply.ok(null, "您有未关闭的直播");
                }
                String name = req.param("room_name", "");
                Live l = open(req.server.store(), me.user_id, name.isEmpty() ? me.nickname : name,
                        req.param("type", "0"), req.param("ticket_price", "0"), req.param("cover_url", ""));
                Map<String, Object> p = Reply.map("live_id", l.liveId, "room_id", l.roomId, "c_id", "",
                        "room_name", l.roomName, "total_income", "0", "control", "", "mic", "4");
                p.putAll(streams(l));
                return Reply.ok(p);
            }
        });

        s.on("Sm/Live/list", req -> {
            req.user();
            Store store = req.server.store();
            State st = state(store);
            synchronized (st) {
                List<Live> open = new ArrayList<>();
                for (Live l : st.lives.values()) {
                    if (l.open) {
                        open.add(0, l);
                    }
                }
                String start = req.param("start", "");
                int from = 0;
                if (!start.isEmpty()) {
                    for (int i = 0; i < open.size(); i++) {
                        if (open.get(i).liveId.equals(start)) {
                            from = i + 1;
                        }
                    }
                }
                List<Object> rows = new ArrayList<>();
                List<Object> users = new ArrayList<>();
                int to = Math.min(open.size(), from + PAGE);
                for (Live l : open.subList(from, to)) {
                    rows.add(Reply.map("user_id", l.anchor, "room_id", l.roomId, "room_name", l.roomName,
                            "cover_url", l.coverUrl, "live_id", l.liveId, "ticket_price", l.ticketPrice, "type", l.type,
                            "online_count", String.valueOf(l.viewers.size())));
                    Store.User a = store.users.get(l.anchor);
                    if (a != null) {
                        users.add(userInfo(a));
                    }
                }
                String next = to < open.size() ? open.get(to - 1).liveId : "";
                return Reply.ok(Reply.map("live_list", rows, "recommend_list", new ArrayList<>(), "user", users,
                        "start", next));
            }
        });

        s.on("Sm/Live/join", req -> enter(req, false));
        s.on("Sm/Live/pay", req -> enter(req, true));

        s.on("Sm/Live/memberList", req -> {
            req.user();
            Store store = req.server.store();
            State st = state(store);
            synchronized (st) {
                List<Object> members = new ArrayList<>();
                List<Object> users = new ArrayList<>();
                String room = req.param("room_id", "");
                for (Live l : st.lives.values()) {
                    if (l.open && l.roomId.equals(room)) {
                        for (String v : l.viewers) {
                            Store.User u = store.users.get(v);
                            members.add(Reply.map("accid", v, "nick", u.nickname, "avator", u.avatar));
                            users.add(userInfo(u));
                        }
                    }
                }
                return Reply.ok(Reply.map("member_list", members, "user_list", users));
            }
        });

        s.on("Sm/Live/opening", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                Live l = openLiveOf(st, me.user_id);
                if (l == null) {
                    return Reply.ok(null);
                }
                Map<String, Object> p = Reply.map("live_id", l.liveId, "room_id", l.roomId, "room_name", l.roomName,
                        "type", l.type, "c_id", "", "c_name", "", "control", "", "total_income", "0",
                        "background_url", st.backgrounds.getOrDefault(l.anchor, ""), "mic_list", new ArrayList<>());
                p.putAll(streams(l));
                return Reply.ok(p);
            }
        });

        s.on("Sm/live/delLive", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                Live l = st.lives.get(req.param("live_id", ""));
                if (l == null || !l.anchor.equals(me.user_id)) {
                    return Reply.fail(Reply.NOT_FOUND, "直播不存在");
                }
                l.open = false;
                int seconds = (int) ((System.currentTimeMillis() - l.startTime) / 1000);
                return Reply.ok(Reply.map("current_income", 0, "enter_count", String.valueOf(l.enterCount),
                        "total_time", seconds));
            }
        });

        s.on("Sm/Live/contributionList", req -> {
            req.user();
            Store store = req.server.store();
            String target = req.required("target_uid") + ">";
            List<Map.Entry<String, Long>> given = new ArrayList<>();
            for (Map.Entry<String, Long> e : ChatEndpoints.state(store).giftGold.entrySet()) {
                if (e.getKey().startsWith(target)) {
                    given.add(Map.entry(e.getKey().substring(target.length()), e.getValue()));
                }
            }
            given.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Object> rows = new ArrayList<>();
            List<Object> users = new ArrayList<>();
            for (Map.Entry<String, Long> e : given) {
                rows.add(Reply.map("user_id", e.getKey(), "contribution", String.valueOf(e.getValue())));
                Store.User u = store.users.get(e.getKey());
                if (u != null) {
                    users.add(userInfo(u));
                }
            }
            return Reply.ok(Reply.map("start", "", "contribution_list", rows, "user", users,
                    "title", Reply.map("title2", "", "title3", "", "title4", "")));
        });

        s.on("Sm/Live/updateBackground", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                st.backgrounds.put(me.user_id, req.required("background_url"));
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Live/inviteMic", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            synchronized (st) {
                Live l = st.lives.get(req.required("live_id"));
                if (l == null || !l.open || !l.anchor.equals(me.user_id)) {
                    return Reply.fail(Reply.NOT_FOUND, "直播不存在");
                }
                return Reply.ok(Reply.map("result", inviteMic(l, req.required("target_uid"))));
            }
        });

        s.on("Sm/Live/setMic", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            State st = state(store);
            synchronized (st) {
                String room = req.required("room_id");
                String target = req.required("target_uid");
                Live l = null;
                for (Live x : st.lives.values()) {
                    if (x.open && x.roomId.equals(room)) {
                        l = x;
                    }
                }
                if (l == null) {
                    return Reply.fail(Reply.NOT_FOUND, "直播已结束");
                }
                boolean byAnchor = l.anchor.equals(me.user_id) && !target.equals(me.user_id);
                if ("1".equals(req.param("type", "0"))) {
                    if (l.mics.remove(target) && byAnchor) {
                        linkMic(l, target, 4);
                    }
                } else if (!l.mics.contains(target) && l.mics.size() < MICS) {
                    l.mics.add(target);
                    if (byAnchor) {
                        linkMic(l, target, 1);
                    }
                }
                List<Object> users = new ArrayList<>();
                for (String m : l.mics) {
                    users.add(userInfo(store.users.get(m)));
                }
                return Reply.ok(Reply.map("mic_list", new ArrayList<>(l.mics), "user_list", users));
            }
        });

        s.on("Sm/live/checkMic", req -> {
            req.user();
            return Reply.ok(Reply.map("result", true));
        });
    }

    /** Sm/Live/join, and with pay Sm/Live/pay: a paid live lets in the anchor and who paid its ticket (from gold). */
    static Reply enter(AppServer.Req req, boolean pay) throws Exception {
        Store.User me = req.user();
        Store store = req.server.store();
        State st = state(store);
        synchronized (st) {
            Live l = st.lives.get(req.required("live_id"));
            if (l == null || !l.open) {
                return Reply.fail(Reply.NOT_FOUND, "直播已结束");
            }
            if (store.blocks.contains(l.anchor + ">" + me.user_id)) {
                return Reply.ok(null, "对方已将你拉黑");
            }
            boolean free = "0".equals(l.ticketPrice) || l.anchor.equals(me.user_id) || l.paid.contains(me.user_id);
            if (!free && pay) {
                long price = ChatEndpoints.toLong(l.ticketPrice);
                long gold = ChatEndpoints.toLong(me.gold);
                if (gold < price) {
                    return Reply.ok(null, "余额不足，请充值");
                }
                me.gold = String.valueOf(gold - price);
                l.paid.add(me.user_id);
                free = true;
            }
            if (free && !l.anchor.equals(me.user_id) && l.viewers.add(me.user_id)) {
                l.enterCount++;
            }
            Map<String, Object> p = Reply.map("anchor_info", userInfo(store.users.get(l.anchor)),
                    "room_id", l.roomId, "room_name", l.roomName, "c_id", "", "c_name", "",
                    "background_url", st.backgrounds.getOrDefault(l.anchor, ""), "ticket_price", l.ticketPrice,
                    "total_income", "0", "control", "", "mic_list", new ArrayList<>(), "contribute", new ArrayList<>(),
                    "online_contribute", new ArrayList<>(), "result", free);
            p.putAll(streams(l));
            return Reply.ok(p);
        }
    }
}
