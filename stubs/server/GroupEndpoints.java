// Stand-in for the app's server: the group endpoints (sm/group/*), over the IM stand-in's teams.
package server;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCloud;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups: a group's id is also its IM team's id, so the chat of a group is the team session.
 * Roles: "2" owner, "1" manager, "0" member; a caller outside the group has no role.
 * <ul>
 * <li>sm/group/sendGift (group_id, target_uid, gift_id, quantity) -> {gold, order_id, luck, is_vip}: a
 *     member gives another quantity gifts, paid from gold into the other's points ("余额不足" when short).
 * <li>sm/group/create (icon, name, introduction, fee, join_check, members: JSON [uid]) -> {group_id};
 *     the caller owns it, the members are in it.
 * <li>sm/group/my -> {my_group, my_join, invite}: the caller's groups and whether others may
 *     invite the caller ("1" no).
 * <li>sm/group/detail (group_id) -> {group_info, in_group, mute, role}.
 * <li>sm/group/join (group_id): free groups without a check; a fee is paid from the caller's gold
 *     (1006 when short). /sm/group/apply (group_id, message): a request the owner and managers
 *     find in sm/group/noticeList; sm/group/operateNotice (notice_id, operate 1 accept / 2 refuse).
 * <li>sm/group/leave (group_id); sm/group/remove (group_id): the owner dissolves the group;
 *     sm/group/kick (group_id, kick_uid: JSON [uid]): the owner or a manager removes members;
 *     sm/group/invite (group_id, invites: JSON [uid]) adds those who allow invites.
 * <li>sm/group/setManage (group_id, type 1 make / 0 unmake, members: JSON [uid]), owner only, up to
 *     three managers; sm/group/updateAttribute (group_id, one of name, introduction, icon, fee,
 *     join_check, notice); sm/group/changeInvite (group_invite).
 * <li>sm/group/memberList (group_id, id: the last row's id) -> {manageList, userList}, 20 a page;
 *     sm/group/search (type 1: members of group_id, type 0: the caller's follows; search).
 * <li>sm/group/clock (group_id): a member's clock-in, once a day, adds to the group's heat;
 *     sm/group/hotInfo (group_id) -> {hot, clock: "1" when the caller clocked in today, list: today's
 *     clock-ins with each one's count as hot};
 * <li>sm/group/addMedia (group_id, type 0 photo / 1 video, url: JSON [url]) and
 *     sm/group/addPayMedia (the same, price_id: the red tier, the fee its price per file) keep a member's media;
 *     sm/group/mediaList (group_id, type 1 the owner's / 2 all, page) -> [{media_id, type, url,
 *     fee, is_pay}] (a paid item's urls only for those who paid); sm/group/mediaPayState
 *     (media_id) -> {result: paid}; sm/group/unlockMedia (media_id) pays the fee from gold once
 *     (1006 when short) -> [the item with its urls];
 *     sm/group/hotList (filter 0 all, 1 checked, 2 super, 3 paid, 4 free; page) -> {list} by heat.
 * <li>sm/user/topList (target_uid) -> {list: [{user, num}]}: who gave the user the most gift gold
 *     (ChatEndpoints' gift records), most first.
 * </ul>
 */
public final class GroupEndpoints {
    static final int PAGE = 20;
    static final Gson GSON = new Gson();

    static final class Group {
        String id;
        String number;
        String name;
        String icon;
        String introduction;
        String fee = "0";
        String joinCheck = "0";
        String notice = "";
        String owner;
        int hot;
        long createTime;
        /** uid -> role, in the order they came in. */
        final Map<String, String> members = new LinkedHashMap<>();
        /** uid -> the row id of the member (memberList paging). */
        final Map<String, Integer> rowIds = new LinkedHashMap<>();
        final Map<String, String> mutes = new LinkedHashMap<>();
        final Map<String, String> clockDays = new LinkedHashMap<>();
        /** uid -> how often the member clocked in. */
        final Map<String, Integer> clocks = new LinkedHashMap<>();
        final List<Media> media = new ArrayList<>();
    }

    /** A photo ("0") or video ("1") of a group; paid ones open for those who paid. */
    static final class Media {
        int id;
        String owner;
        String type;
        List<String> urls;
        String fee = "0";
        final List<String> paidBy = new ArrayList<>();
    }

    static final class Notice {
        int id;
        String groupId;
        String userId;
        String message;
        String type = "1";
        String status = "0";
        long time;
    }

    static final class State {
        final Map<String, Group> groups = new LinkedHashMap<>();
        final List<Notice> notices = new ArrayList<>();
        /** Users who refuse invites. */
        final List<String> noInvite = new ArrayList<>();
        int nextGroup = 8001;
        int nextRow = 1;
        int nextNotice = 1;
        int nextMedia = 1;
    }

    private GroupEndpoints() {
    }

    static State state(Store store) {
        return (State) store.bag.computeIfAbsent("groups", k -> new State());
    }

    static Group group(AppServer.Req req) {
        Group g = state(req.server.store()).groups.get(req.required("group_id"));
        if (g == null) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "群组不存在");
        }
        return g;
    }

    static String role(Group g, String uid) {
        return g.members.get(uid);
    }

    static void addMember(State st, Group g, String uid, String role) {
        if (!g.members.containsKey(uid)) {
            g.members.put(uid, role);
            g.rowIds.put(uid, st.nextRow++);
            NimCloud.addTeamMember(g.id, uid);
        }
    }

    static void removeMember(Group g, String uid) {
        g.members.remove(uid);
        g.rowIds.remove(uid);
        NimCloud.removeTeamMember(g.id, uid);
    }

    static List<String> uids(String json) {
        List<String> out = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return out;
        }
        for (Object o : GSON.fromJson(json, List.class)) {
            String s = String.valueOf(o);
            out.add(s.endsWith(".0") ? s.substring(0, s.length() - 2) : s);
        }
        return out;
    }

    static Map<String, Object> groupRow(Group g) {
        return Reply.map("group_id", g.id, "name", g.name, "icon", g.icon, "introduction", g.introduction,
                "fee", g.fee, "join_check", g.joinCheck, "super", "0", "group_number", g.number,
                "hot", String.valueOf(g.hot), "number", String.valueOf(g.members.size()), "user_id", g.owner);
    }

    static Map<String, Object> memberRow(Store store, Group g, String uid) {
        Store.User u = store.users.get(uid);
        Map<String, Object> m = Reply.map("id", String.valueOf(g.rowIds.get(uid)), "user_id", uid, "group_id", g.id,
                "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar,
                "role", g.members.get(uid), "mute", g.mutes.getOrDefault(uid, "0"));
        if (u != null) {
            m.put("gender", u.gender);
            m.put("is_vip", u.is_vip);
        }
        return m;
    }

    public static void register(AppServer s) {
        s.on("sm/group/sendGift", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            Group g = state(store).groups.get(req.required("group_id"));
            String to = req.required("target_uid");
            if (g == null || !g.members.containsKey(me.user_id) || !g.members.containsKey(to)) {
                return Reply.fail(Reply.PARAM_ERROR, "不在该群");
            }
            int id = (int) ChatEndpoints.toLong(req.required("gift_id"));
            long quantity = ChatEndpoints.toLong(req.required("quantity"));
            if (id < 1 || id > ChatEndpoints.GIFT_PRICES.length || quantity < 1) {
                return Reply.fail(Reply.PARAM_ERROR, "礼物不存在");
            }
            long price = ChatEndpoints.GIFT_PRICES[id - 1] * quantity;
            long gold = ChatEndpoints.toLong(me.gold);
            if (gold < price) {
                return Reply.ok(null, "余额不足");
            }
            me.gold = String.valueOf(gold - price);
            Store.User receiver = store.users.get(to);
            receiver.integral = String.valueOf(ChatEndpoints.toLong(receiver.integral) + price);
            gave(store, me.user_id, to, price);
            return Reply.ok(Reply.map("gold", gold - price, "order_id", String.valueOf(ChatEndpoints.state(store).nextOrder++),
                    "luck", 0, "is_vip", ChatEndpoints.toLong(me.is_vip)));
        });

        s.on("sm/group/create", req -> {
            Store.User me = req.user();
            String name = req.param("name", "").trim();
            if (name.isEmpty()) {
                return Reply.fail(Reply.PARAM_ERROR, "请输入群名称");
            }
            State st = state(req.server.store());
            Group g = new Group();
            g.id = String.valueOf(st.nextGroup++);
            g.number = g.id;
            g.name = name;
            g.icon = req.param("icon", "");
            g.introduction = req.param("introduction", "");
            g.fee = req.param("fee", "0");
            g.joinCheck = req.param("join_check", "0");
            g.owner = me.user_id;
            g.createTime = System.currentTimeMillis() / 1000;
            NimCloud.createTeam(g.id, g.name, g.icon, me.user_id);
            st.groups.put(g.id, g);
            g.members.put(me.user_id, "2");
            g.rowIds.put(me.user_id, st.nextRow++);
            for (String uid : uids(req.param("members"))) {
                if (req.server.store().users.containsKey(uid) && !st.noInvite.contains(uid)) {
                    addMember(st, g, uid, "0");
                }
            }
            return Reply.ok(Reply.map("group_id", g.id));
        });

        s.on("sm/group/my", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            List<Object> mine = new ArrayList<>();
            List<Object> joined = new ArrayList<>();
            for (Group g : st.groups.values()) {
                String role = role(g, me.user_id);
                if ("2".equals(role)) {
                    mine.add(groupRow(g));
                } else if (role != null) {
                    joined.add(groupRow(g));
                }
            }
            return Reply.ok(Reply.map("my_group", mine, "my_join", joined,
                    "invite", st.noInvite.contains(me.user_id) ? "1" : "0"));
        });

        s.on("sm/group/changeInvite", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            st.noInvite.remove(me.user_id);
            if ("1".equals(req.param("group_invite"))) {
                st.noInvite.add(me.user_id);
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/detail", req -> {
            Store.User me = req.user();
            Group g = group(req);
            Store store = req.server.store();
            Map<String, Object> info = groupRow(g);
            List<Object> members = new ArrayList<>();
            for (String uid : g.members.keySet()) {
                members.add(memberRow(store, g, uid));
            }
            info.put("member_list", members);
            info.put("wy_tid", g.id);
            info.put("number_limit", "500");
            info.put("notice", g.notice);
            info.put("create_time", String.valueOf(g.createTime));
            info.put("status", "1");
            String role = role(g, me.user_id);
            return Reply.ok(Reply.map("group_info", info, "in_group", role == null ? 0 : 1,
                    "mute", g.mutes.getOrDefault(me.user_id, "0"), "role", role == null ? "" : role));
        });

        s.on("sm/group/join", req -> {
            Store.User me = req.user();
            Group g = group(req);
            State st = state(req.server.store());
            if (g.members.containsKey(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "您已在群内");
            }
            if ("1".equals(g.joinCheck)) {
                return Reply.fail(Reply.PARAM_ERROR, "该群需要验证加入");
            }
            int fee = Integer.parseInt(g.fee == null || g.fee.isEmpty() ? "0" : g.fee);
            if (fee > 0) {
                int gold = Integer.parseInt(me.gold);
                if (gold < fee) {
                    return Reply.fail(Reply.MUST_RECHARGE, "乐币不足，请充值");
                }
                me.gold = String.valueOf(gold - fee);
                Store.User owner = req.server.store().users.get(g.owner);
                if (owner != null) {
                    owner.gold = String.valueOf(Integer.parseInt(owner.gold) + fee);
                }
            }
            addMember(st, g, me.user_id, "0");
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/apply", req -> {
            Store.User me = req.user();
            Group g = group(req);
            if (g.members.containsKey(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "您已在群内");
            }
            State st = state(req.server.store());
            Notice n = new Notice();
            n.id = st.nextNotice++;
            n.groupId = g.id;
            n.userId = me.user_id;
            n.message = req.param("message", "");
            n.time = System.currentTimeMillis() / 1000;
            st.notices.add(n);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/noticeList", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            Store store = req.server.store();
            int after = Integer.parseInt(req.param("page_info", "0"));
            List<Object> rows = new ArrayList<>();
            List<Object> users = new ArrayList<>();
            int last = after;
            for (int i = st.notices.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
                Notice n = st.notices.get(i);
                Group g = st.groups.get(n.groupId);
                String role = g == null ? null : role(g, me.user_id);
                if (g == null || !("2".equals(role) || "1".equals(role)) || (after > 0 && n.id >= after)) {
                    continue;
                }
                rows.add(Reply.map("id", String.valueOf(n.id), "user_id", n.userId, "type", n.type,
                        "operate_status", n.status, "message", n.message, "create_time", String.valueOf(n.time),
                        "group_info", groupRow(g)));
                Store.User u = store.users.get(n.userId);
                if (u != null) {
                    users.add(ProfileEndpoints.listUser(u));
                }
                last = n.id;
            }
            return Reply.ok(Reply.map("notice", rows, "user", users, "page_info", String.valueOf(last)));
        });

        s.on("sm/group/operateNotice", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            Notice n = null;
            for (Notice x : st.notices) {
                if (String.valueOf(x.id).equals(req.required("notice_id"))) {
                    n = x;
                }
            }
            Group g = n == null ? null : st.groups.get(n.groupId);
            String role = g == null ? null : role(g, me.user_id);
            if (g == null || !("2".equals(role) || "1".equals(role))) {
                return Reply.fail(Reply.PARAM_ERROR, "无权操作");
            }
            n.status = req.required("operate");
            if ("1".equals(n.status)) {
                addMember(st, g, n.userId, "0");
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/delNotice", req -> {
            Store.User me = req.user();
            State st = state(req.server.store());
            String id = req.param("notice_id", "");
            st.notices.removeIf(n -> {
                Group g = st.groups.get(n.groupId);
                String role = g == null ? null : role(g, me.user_id);
                return ("2".equals(role) || "1".equals(role)) && (id.isEmpty() || id.equals(String.valueOf(n.id)));
            });
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/leave", req -> {
            Store.User me = req.user();
            Group g = group(req);
            String role = role(g, me.user_id);
            if (role == null) {
                return Reply.fail(Reply.PARAM_ERROR, "您不在该群");
            }
            if ("2".equals(role)) {
                return Reply.fail(Reply.PARAM_ERROR, "群主请解散该群");
            }
            removeMember(g, me.user_id);
            return Reply.ok("");
        });

        s.on("sm/group/remove", req -> {
            Store.User me = req.user();
            Group g = group(req);
            if (!"2".equals(role(g, me.user_id))) {
                return Reply.fail(Reply.PARAM_ERROR, "只有群主可以解散该群");
            }
            for (String uid : new ArrayList<>(g.members.keySet())) {
                removeMember(g, uid);
            }
            State st = state(req.server.store());
            st.groups.remove(g.id);
            NimCloud.teams.remove(g.id);
            return Reply.ok("");
        });

        s.on("sm/group/kick", req -> {
            Store.User me = req.user();
            Group g = group(req);
            String role = role(g, me.user_id);
            if (!("2".equals(role) || "1".equals(role))) {
                return Reply.fail(Reply.PARAM_ERROR, "无权移除成员");
            }
            for (String uid : uids(req.param("kick_uid"))) {
                String r = role(g, uid);
                // a manager removes members only; nobody removes the owner
                if (r != null && !"2".equals(r) && ("2".equals(role) || "0".equals(r))) {
                    removeMember(g, uid);
                }
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/invite", req -> {
            Store.User me = req.user();
            Group g = group(req);
            State st = state(req.server.store());
            if (role(g, me.user_id) == null) {
                return Reply.fail(Reply.PARAM_ERROR, "您不在该群");
            }
            for (String uid : uids(req.param("invites"))) {
                if (req.server.store().users.containsKey(uid) && !st.noInvite.contains(uid)) {
                    addMember(st, g, uid, "0");
                }
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/setManage", req -> {
            Store.User me = req.user();
            Group g = group(req);
            if (!"2".equals(role(g, me.user_id))) {
                return Reply.fail(Reply.PARAM_ERROR, "只有群主可以设置管理员");
            }
            boolean make = "1".equals(req.param("type"));
            for (String uid : uids(req.param("members"))) {
                String r = role(g, uid);
                if (r == null || "2".equals(r)) {
                    continue;
                }
                if (make && !"1".equals(r) && g.members.values().stream().filter("1"::equals).count() >= 3) {
                    return Reply.fail(Reply.PARAM_ERROR, "最多可以设置3名管理员");
                }
                g.members.put(uid, make ? "1" : "0");
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/group/updateAttribute", req -> {
            Store.User me = req.user();
            Group g = group(req);
            String role = role(g, me.user_id);
            if (!("2".equals(role) || "1".equals(role))) {
                return Reply.fail(Reply.PARAM_ERROR, "无权修改");
            }
            for (Map.Entry<String, String> e : req.params.entrySet()) {
                switch (e.getKey()) {
                    case "name": g.name = e.getValue(); break;
                    case "introduction": g.introduction = e.getValue(); break;
                    case "icon": g.icon = e.getValue(); break;
                    case "fee": g.fee = e.getValue(); break;
                    case "join_check": g.joinCheck = e.getValue(); break;
                    case "notice": g.notice = e.getValue(); break;
                    case "mute": g.mutes.put(me.user_id, e.getValue()); break;
                    default: break;
                }
            }
            return Reply.ok("");
        });

        s.on("sm/group/memberList", req -> {
            req.user();
            Group g = group(req);
            Store store = req.server.store();
            int after = Integer.parseInt(req.param("id", "0"));
            List<Object> manage = new ArrayList<>();
            List<Object> users = new ArrayList<>();
            for (Map.Entry<String, String> e : g.members.entrySet()) {
                if (g.rowIds.get(e.getKey()) <= after) {
                    continue;
                }
                boolean admin = !"0".equals(e.getValue());
                if (admin && after == 0) {
                    manage.add(memberRow(store, g, e.getKey()));
                } else if (!admin && users.size() < PAGE) {
                    users.add(memberRow(store, g, e.getKey()));
                }
            }
            return Reply.ok(Reply.map("manageList", manage, "userList", users));
        });

        s.on("sm/group/search", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            String search = req.param("search", "");
            List<Object> users = new ArrayList<>();
            if ("1".equals(req.param("type"))) {
                Group g = group(req);
                for (String uid : g.members.keySet()) {
                    Store.User u = store.users.get(uid);
                    if (u != null && (uid.contains(search) || u.nickname.contains(search))) {
                        users.add(memberRow(store, g, uid));
                    }
                }
                return Reply.ok(Reply.map("userList", users, "manageList", new ArrayList<>()));
            }
            for (String f : store.follows) {
                if (!f.startsWith(me.user_id + ">")) {
                    continue;
                }
                Store.User u = store.users.get(f.substring(me.user_id.length() + 1));
                if (u != null && (u.user_id.contains(search) || u.nickname.contains(search))) {
                    users.add(ProfileEndpoints.listUser(u));
                }
            }
            return Reply.ok(Reply.map("userList", users, "relation", new ArrayList<>()));
        });

        s.on("sm/group/clock", req -> {
            Store.User me = req.user();
            Group g = group(req);
            if (role(g, me.user_id) == null) {
                return Reply.fail(Reply.PARAM_ERROR, "您不在该群");
            }
            String today = java.time.LocalDate.now().toString();
            if (today.equals(g.clockDays.get(me.user_id))) {
                return Reply.fail(Reply.PARAM_ERROR, "今天已打卡");
            }
            g.clockDays.put(me.user_id, today);
            g.clocks.merge(me.user_id, 1, Integer::sum);
            g.hot++;
            return Reply.ok(Reply.map("hot", String.valueOf(g.hot)));
        });

        s.on("sm/group/hotInfo", req -> {
            Store.User me = req.user();
            Group g = group(req);
            Store store = req.server.store();
            String today = java.time.LocalDate.now().toString();
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : g.clockDays.entrySet()) {
                Store.User u = store.users.get(e.getKey());
                if (today.equals(e.getValue()) && u != null) {
                    list.add(Reply.map("user_id", u.user_id, "avatar", u.avatar, "nickname", u.nickname,
                            "hot", String.valueOf(g.clocks.getOrDefault(u.user_id, 0))));
                }
            }
            return Reply.ok(Reply.map("hot", String.valueOf(g.hot),
                    "clock", today.equals(g.clockDays.get(me.user_id)) ? "1" : "0", "list", list));
        });

        s.on("sm/group/addMedia", req -> addMedia(req, req.param("url"), "0"));
        s.on("sm/group/addPayMedia", req -> {
            // a red packet of the group chat: the files' price is the red tier price_id, per file
            int[] prices = "1".equals(req.param("type", "0")) ? ChatEndpoints.RED_VIDEO_PRICES : ChatEndpoints.RED_PICTURE_PRICES;
            int level = Integer.parseInt(req.param("price_id", "0"));
            if (level < 0 || level >= prices.length) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            return addMedia(req, req.param("url"), String.valueOf(prices[level] * uids(req.param("url")).size()));
        });

        s.on("sm/group/mediaList", req -> {
            Store.User me = req.user();
            Group g = group(req);
            if (role(g, me.user_id) == null) {
                return Reply.fail(Reply.PARAM_ERROR, "您不在该群");
            }
            boolean ownerOnly = "1".equals(req.param("type"));
            int page = Integer.parseInt(req.param("page", "0"));
            List<Object> rows = new ArrayList<>();
            int n = 0;
            for (int i = g.media.size() - 1; i >= 0; i--) {
                Media m = g.media.get(i);
                if (ownerOnly && !m.owner.equals(g.owner)) {
                    continue;
                }
                if (n++ >= page * PAGE && rows.size() < PAGE) {
                    rows.add(mediaRow(m, me.user_id));
                }
            }
            return Reply.ok(rows);
        });

        s.on("sm/group/mediaPayState", req -> {
            Store.User me = req.user();
            Media m = media(req);
            return Reply.ok(Reply.map("result", m.paidBy.contains(me.user_id) || m.owner.equals(me.user_id)));
        });

        s.on("sm/group/unlockMedia", req -> {
            Store.User me = req.user();
            Media m = media(req);
            if (!m.paidBy.contains(me.user_id) && !m.owner.equals(me.user_id)) {
                int fee = Integer.parseInt(m.fee);
                int gold = Integer.parseInt(me.gold);
                if (gold < fee) {
                    return Reply.fail(Reply.MUST_RECHARGE, "乐币不足，请充值");
                }
                me.gold = String.valueOf(gold - fee);
                Store.User owner = req.server.store().users.get(m.owner);
                if (owner != null) {
                    owner.gold = String.valueOf(Integer.parseInt(owner.gold) + fee);
                }
                m.paidBy.add(me.user_id);
            }
            return Reply.ok(java.util.Collections.singletonList(mediaRow(m, me.user_id)), "");
        });

        s.on("sm/user/topList", req -> {
            req.user();
            Store store = req.server.store();
            String target = req.required("target_uid");
            List<Map.Entry<String, Long>> givers = new ArrayList<>();
            for (Map.Entry<String, Long> e : ChatEndpoints.state(store).giftGold.entrySet()) {
                if (e.getKey().startsWith(target + ">")) {
                    givers.add(new java.util.AbstractMap.SimpleEntry<>(e.getKey().substring(target.length() + 1), e.getValue()));
                }
            }
            givers.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : givers) {
                Store.User u = store.users.get(e.getKey());
                if (u != null) {
                    Map<String, Object> user = ProfileEndpoints.listUser(u);
                    user.put("title_list", new ArrayList<>());
                    user.put("vip_image", "");
                    list.add(Reply.map("user", user, "num", String.valueOf(e.getValue())));
                }
            }
            return Reply.ok(Reply.map("list", list));
        });

        s.on("sm/group/hotList", req -> {
            req.user();
            State st = state(req.server.store());
            String filter = req.param("filter", "0");
            int page = Integer.parseInt(req.param("page", "0"));
            List<Group> all = new ArrayList<>();
            for (Group g : st.groups.values()) {
                boolean paid = !"0".equals(g.fee) && !g.fee.isEmpty();
                boolean keep;
                switch (filter) {
                    case "1": keep = "1".equals(g.joinCheck); break;
                    case "2": keep = false; break;
                    case "3": keep = paid; break;
                    case "4": keep = !paid && !"1".equals(g.joinCheck); break;
                    default: keep = true; break;
                }
                if (keep) {
                    all.add(g);
                }
            }
            // the ranking: heat first, then the bigger group, then the older one
            all.sort((a, b) -> a.hot != b.hot ? b.hot - a.hot
                    : a.members.size() != b.members.size() ? b.members.size() - a.members.size()
                    : a.id.compareTo(b.id));
            List<Object> rows = new ArrayList<>();
            for (int i = page * PAGE; i < all.size() && i < (page + 1) * PAGE; i++) {
                rows.add(groupRow(all.get(i)));
            }
            return Reply.ok(Reply.map("list", rows));
        });
    }

    static Reply addMedia(AppServer.Req req, String urls, String fee) {
        Store.User me = req.user();
        Group g = group(req);
        if (role(g, me.user_id) == null) {
            return Reply.fail(Reply.PARAM_ERROR, "您不在该群");
        }
        State st = state(req.server.store());
        Media m = new Media();
        m.id = st.nextMedia++;
        m.owner = me.user_id;
        m.type = req.param("type", "0");
        m.urls = uids(urls);
        m.fee = fee;
        g.media.add(m);
        return Reply.ok(Reply.map("media_id", String.valueOf(m.id)));
    }

    static Media media(AppServer.Req req) {
        String id = req.required("media_id");
        for (Group g : state(req.server.store()).groups.values()) {
            for (Media m : g.media) {
                if (String.valueOf(m.id).equals(id)) {
                    return m;
                }
            }
        }
        throw new Reply.Refusal(Reply.NOT_FOUND, "内容不存在");
    }

    static Map<String, Object> mediaRow(Media m, String uid) {
        boolean open = "0".equals(m.fee) || m.paidBy.contains(uid) || m.owner.equals(uid);
        return Reply.map("media_id", String.valueOf(m.id), "type", m.type, "url", open ? m.urls : new ArrayList<>(),
                "fee", m.fee, "is_pay", m.paidBy.contains(uid) ? "1" : "0");
    }

    /** A group made directly in the store (for tests that start from an existing group). */
    public static String createGroup(Store store, String ownerUid, String name, String fee, String joinCheck, String... members) {
        State st = state(store);
        Group g = new Group();
        g.id = String.valueOf(st.nextGroup++);
        g.number = g.id;
        g.name = name;
        g.icon = "";
        g.introduction = "";
        g.fee = fee;
        g.joinCheck = joinCheck;
        g.owner = ownerUid;
        NimCloud.createTeam(g.id, name, "", ownerUid);
        st.groups.put(g.id, g);
        g.members.put(ownerUid, "2");
        g.rowIds.put(ownerUid, st.nextRow++);
        for (String uid : Arrays.asList(members)) {
            addMember(st, g, uid, "0");
        }
        return g.id;
    }

    /** The heat of a group (clock-ins), for tests. */
    public static void setHot(Store store, String groupId, int hot) {
        state(store).groups.get(groupId).hot = hot;
    }

    /** Whether uid is in the group, for tests. */
    public static boolean isMember(Store store, String groupId, String uid) {
        Group g = state(store).groups.get(groupId);
        return g != null && g.members.containsKey(uid);
    }

    /** The id of the group with this name, or null (for tests). */
    public static String groupIdByName(Store store, String name) {
        for (Group g : state(store).groups.values()) {
            if (g.name.equals(name)) {
                return g.id;
            }
        }
        return null;
    }

    /** A member's photo or video kept in the group (as the chat's upload records it), for tests. */
    public static String addMedia(Store store, String groupId, String ownerUid, String type, String url, String fee) {
        State st = state(store);
        Media m = new Media();
        m.id = st.nextMedia++;
        m.owner = ownerUid;
        m.type = type;
        m.urls = new ArrayList<>(java.util.Collections.singletonList(url));
        m.fee = fee;
        st.groups.get(groupId).media.add(m);
        return String.valueOf(m.id);
    }

    /** The group's heat, for tests. */
    public static int hot(Store store, String groupId) {
        return state(store).groups.get(groupId).hot;
    }

    /** A gift's gold from one user to another, as Sm/chat/sendGift records it (for tests). */
    public static void gave(Store store, String fromUid, String toUid, long gold) {
        ChatEndpoints.state(store).giftGold.merge(toUid + ">" + fromUid, gold, Long::sum);
    }

    /** uid's role in the group ("2" owner, "1" manager, "0" member), or null (for tests). */
    public static String role(Store store, String groupId, String uid) {
        Group g = state(store).groups.get(groupId);
        return g == null ? null : g.members.get(uid);
    }
}
