// Stand-in for the app's server: close codes and close (intimate) relations between two users, kept in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The close relation part.
 * <ul>
 * <li>sm/User/createCloseCode -> {code_secret}: a new code for the caller (the old one stops
 *     working); sm/User/closeCode -> {code_secret}: the caller's code, "" when none.
 * <li>sm/User/getCloseUser (code) -> {user_info: {user_id, nickname, avatar, signature}}: the
 *     code's owner; an unknown code or the caller's own is refused.
 * <li>sm/User/bingClose (code) -> {close_id}: the caller and the code's owner become close; the
 *     code is used up; refused when either already has a close relation.
 * <li>sm/User/closeInfo (close_id) -> {is_like (the caller liked it), content, background,
 *     user_info (the code's owner), target_info (who bound it)}: any signed-in user may look.
 * <li>sm/User/closeBill (close_id, bill_id, count) -> {list, user_list}: up to count gifts sent in
 *     the relation, oldest first, after bill_id ("" = from the first), and the pair and the senders.
 * <li>sm/User/releaseClose (close_id): one of its two users ends the relation.
 * <li>sm/User/giftList -> [gift]: the gifts (the chat's catalogue) one may send in a relation.
 * <li>sm/User/sendGift (target_uid, gift_id, close_id): the caller pays the gift's gold to target_uid
 *     (one of the pair; on one's own page, one's partner); kept as a bill of the relation; refused
 *     (must recharge) when the caller's gold is short.
 * <li>sm/User/addLike (close_id): the caller likes the relation.
 * <li>Sm/System/shareConfig (type) -> {share_limit, success}: every share target is open; success is
 *     the request that reports a share made (Sm/System/shareSuccess with the type, see WebEndpoints).
 * </ul>
 */
public final class IntimateEndpoints {

    /** One close relation. */
    public static final class Close {
        public String close_id;
        /** The code's owner. */
        public String user_id;
        /** Who bound the code. */
        public String target_id;
        public String create_time;
        /** The users who liked it. */
        public final Set<String> likes = new LinkedHashSet<>();
        /** The gifts sent in it: {bill_id, user_id, gold, create_time}, oldest first. */
        public final List<Map<String, Object>> bills = new ArrayList<>();
    }

    public static final class IntimateState {
        /** Code -> its owner's uid. */
        public final Map<String, String> codes = new LinkedHashMap<>();
        public final Map<String, Close> closes = new LinkedHashMap<>();
        int nextId = 1;
        int nextBill = 1;

        String codeOf(String uid) {
            for (Map.Entry<String, String> e : codes.entrySet()) {
                if (e.getValue().equals(uid)) {
                    return e.getKey();
                }
            }
            return "";
        }

        /** The caller's close relation, or null. */
        public Close closeOf(String uid) {
            for (Close c : closes.values()) {
                if (c.user_id.equals(uid) || c.target_id.equals(uid)) {
                    return c;
                }
            }
            return null;
        }
    }

    public static IntimateState intimate(Store store) {
        return (IntimateState) store.bag.computeIfAbsent("intimate", k -> new IntimateState());
    }

    static Map<String, Object> userInfo(Store.User u) {
        return Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar, "signature", u.signature);
    }

    /** The close of close_id, refused unless the caller is one of its two users. */
    static Close own(AppServer.Req req, IntimateState st) {
        String me = req.user().user_id;
        Close c = st.closes.get(req.param("close_id", ""));
        if (c == null || !(c.user_id.equals(me) || c.target_id.equals(me))) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "亲密关系不存在");
        }
        return c;
    }

    /** The close of close_id (any signed-in user may look at a pair's page). */
    static Close find(AppServer.Req req, IntimateState st) {
        req.user();
        Close c = st.closes.get(req.param("close_id", ""));
        if (c == null) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "亲密关系不存在");
        }
        return c;
    }

    static void register(AppServer s) {
        s.on("sm/User/createCloseCode", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            synchronized (store) {
                IntimateState st = intimate(store);
                st.codes.remove(st.codeOf(me.user_id));
                String code;
                do {
                    code = store.randomDigits(6);
                } while (st.codes.containsKey(code));
                st.codes.put(code, me.user_id);
                return Reply.ok(Reply.map("code_secret", code));
            }
        });
        s.on("sm/User/closeCode", req -> {
            Store.User me = req.user();
            synchronized (req.server.store()) {
                return Reply.ok(Reply.map("code_secret", intimate(req.server.store()).codeOf(me.user_id)));
            }
        });
        s.on("sm/User/getCloseUser", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            synchronized (store) {
                String owner = intimate(store).codes.get(req.required("code"));
                if (owner == null || owner.equals(me.user_id) || store.users.get(owner) == null) {
                    return Reply.fail(Reply.NOT_FOUND, "专属密码不存在");
                }
                return Reply.ok(Reply.map("user_info", userInfo(store.users.get(owner))));
            }
        });
        s.on("sm/User/bingClose", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            synchronized (store) {
                IntimateState st = intimate(store);
                String code = req.required("code");
                String owner = st.codes.get(code);
                if (owner == null || owner.equals(me.user_id)) {
                    return Reply.fail(Reply.NOT_FOUND, "专属密码不存在");
                }
                if (st.closeOf(owner) != null || st.closeOf(me.user_id) != null) {
                    return Reply.fail(Reply.PARAM_ERROR, "已有亲密关系");
                }
                st.codes.remove(code);
                Close c = new Close();
                c.close_id = String.valueOf(st.nextId++);
                c.user_id = owner;
                c.target_id = me.user_id;
                c.create_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                st.closes.put(c.close_id, c);
                return Reply.ok(Reply.map("close_id", c.close_id));
            }
        });
        s.on("sm/User/closeInfo", req -> {
            Store store = req.server.store();
            synchronized (store) {
                Close c = find(req, intimate(store));
                List<String> content = new ArrayList<>();
                content.add(c.create_time + " 成为亲密关系");
                return Reply.ok(Reply.map("is_like", c.likes.contains(req.user().user_id), "content", content, "background", "",
                        "user_info", userInfo(store.users.get(c.user_id)),
                        "target_info", userInfo(store.users.get(c.target_id))));
            }
        });
        s.on("sm/User/closeBill", req -> {
            Store store = req.server.store();
            synchronized (store) {
                Close c = find(req, intimate(store));
                Set<String> ids = new LinkedHashSet<>();
                ids.add(c.user_id);
                ids.add(c.target_id);
                for (Map<String, Object> bill : c.bills) {
                    ids.add((String) bill.get("user_id"));
                }
                List<Object> users = new ArrayList<>();
                for (String id : ids) {
                    users.add(userInfo(store.users.get(id)));
                }
                String after = req.param("bill_id", "");
                int count = (int) ChatEndpoints.toLong(req.param("count", "20"));
                List<Object> list = new ArrayList<>();
                boolean started = after.isEmpty();
                for (Map<String, Object> bill : c.bills) {
                    if (started && list.size() < count) {
                        list.add(bill);
                    }
                    started |= after.equals(bill.get("bill_id"));
                }
                return Reply.ok(Reply.map("list", list, "user_list", users));
            }
        });
        s.on("sm/User/releaseClose", req -> {
            Store store = req.server.store();
            synchronized (store) {
                IntimateState st = intimate(store);
                st.closes.remove(own(req, st).close_id);
                return Reply.ok(null);
            }
        });
        s.on("sm/User/giftList", req -> {
            req.user();
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (int i = 0; i < ChatEndpoints.GIFT_PRICES.length; i++) {
                gifts.add(Reply.map("gift_id", i + 1, "gold", ChatEndpoints.GIFT_PRICES[i], "icon_key", i + 1,
                        "name", ChatEndpoints.GIFT_NAMES[i]));
            }
            return Reply.ok(gifts);
        });
        s.on("sm/User/sendGift", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            synchronized (store) {
                IntimateState st = intimate(store);
                Close c = find(req, st);
                // to the user whose page it is; on one's own page, to one's partner
                String other = req.param("target_uid", me.user_id);
                if (other.equals(me.user_id)) {
                    other = c.user_id.equals(me.user_id) ? c.target_id : c.user_id;
                }
                if (other.equals(me.user_id) || !(other.equals(c.user_id) || other.equals(c.target_id))) {
                    return Reply.fail(Reply.PARAM_ERROR, "对方不在此亲密关系中");
                }
                int id = (int) ChatEndpoints.toLong(req.required("gift_id"));
                if (id < 1 || id > ChatEndpoints.GIFT_PRICES.length) {
                    return Reply.fail(Reply.PARAM_ERROR, "礼物不存在");
                }
                int price = ChatEndpoints.GIFT_PRICES[id - 1];
                long gold = ChatEndpoints.toLong(me.gold);
                if (gold < price) {
                    return Reply.fail(Reply.MUST_RECHARGE, "余额不足");
                }
                me.gold = String.valueOf(gold - price);
                Store.User to = store.users.get(other);
                to.gold = String.valueOf(ChatEndpoints.toLong(to.gold) + price);
                c.bills.add(Reply.map("bill_id", String.valueOf(st.nextBill++), "user_id", me.user_id,
                        "gold", String.valueOf(price),
                        "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                return Reply.ok(Reply.map("gold", me.gold));
            }
        });
        s.on("sm/User/addLike", req -> {
            Store store = req.server.store();
            synchronized (store) {
                find(req, intimate(store)).likes.add(req.user().user_id);
                return Reply.ok(null);
            }
        });
        s.on("Sm/System/shareConfig", req -> {
            String type = req.required("type");
            return Reply.ok(Reply.map("share_limit", Reply.map("qq", 1, "wechat", 1, "wechat_timeline", 1, "weibo", 1),
                    "success", Reply.map("httpInterface", "Sm/System/shareSuccess", "params", Reply.map("type", type))));
        });
    }
}
