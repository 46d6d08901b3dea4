// Stand-in for the app's server: the endpoints of one-to-one chat, chat settings and the letter inbox/outbox.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Chat and letters:
 * <ul>
 * <li>Sm/Chat/getImChat -> the caller's chat status {im_switch, map, price_map};
 *     Sm/Chat/setImChat (im_switch, price) changes it. Status "0" anyone may chat, "1" say hi
 *     first, "2" hi cookies, "3" VIP only.
 * <li>sm/chat/getFocus (target_uid) -> the pass for messages to the target (empty while the
 *     target's status stops the caller: then pass_info.status says why), the read switch, wallpaper
 *     and the follow/block relation with the target's hi cookie price tiers (focus.price_map).
 * <li>sm/chat/sayhi (to_uid, message) puts a letter in the target's inbox and the caller's outbox;
 *     sm/chat/inBox, sm/chat/outbox (page_info) list them with their users;
 *     sm/chat/setLetterStatusV1 (id, status: 1 agree, 2 refuse, 4 block) answers one (agree lets
 *     the sender chat); sm/chat/delLetter (box_type "1" inbox / "0" outbox, id or all) deletes;
 *     sm/chat/getBoxRed -> {red: unanswered inbox letters}.
 * <li>Sm/chat/getHi (target_uid) -> {total}; sm/Chat/sayHiCount, Sm/chat/sendHiV1;
 *     Sm/chat/setUserReadStatus (target_uid, status) / getUserReadStatus (target_uid) -> {read_switch}; sm/chat/setUserImBackground.
 * <li>Sm/user/setConfig (switch, sub_switch JSON) keeps the message settings that Sm/user/getconfig
 *     answers with.
 * <li>Sm/chat/sendHiV1 (target_uid, count: the target's price tier the panel offers) pays count
 *     gold from the caller's gold and lets the caller chat ({gold, hi_id, pass}); without the gold 1006.
 * <li>Sm/Pay/redPrice -> the red picture/video price tiers; Sm/chat/createOrder (price_id, type,
 *     content, target_uid) -> {order_id}; Sm/chat/checkOrder (order_id) -> {result: paid or own};
 *     Sm/chat/getOrder (order_id) pays the order from the buyer's gold once and -> {content}.
 * <li>Sm/Chat/giftList -> {gift, backpack}; Sm/chat/sendGift (target_uid, gift_id, backpack, scenes) pays
 *     the gift from the caller's gold into the target's points (integral) -> {gold, order_id}; short
 *     of gold: c 200 with the message (the gift callbacks show a 200's message). A gift of scenes
 *     "live" is told in the target's open live room (LiveEndpoints.giftNotice).
 * <li>Sm/matchmaker/recommendUser -> {user: other users}.
 * </ul>
 */
public final class ChatEndpoints {
    /** The chat status names, by status code. */
    static final List<String> STATUS_NAMES = Arrays.asList("所有人可撩", "先打招呼", "乐币可撩", "VIP可撩");
    static final int[] HI_PRICES = {1, 9, 29, 59, 99};
    static final int PAGE = 20;
    /** Red picture / video prices per file, by tier (price_id is the tier level). */
    static final int[] RED_PICTURE_PRICES = {10, 20, 50};
    static final int[] RED_VIDEO_PRICES = {20, 50, 100};
    static final int[] GIFT_PRICES = {1, 10, 52, 99};
    static final String[] GIFT_NAMES = {"棒棒糖", "玫瑰", "香水", "跑车"};

    /** One letter (a say hi) from one user to another. */
    public static final class Letter {
        public String id;
        public String from;
        public String to;
        public String type = "0";
        public String message;
        public long createTime;
        /** "0" unanswered, "1" agreed, "2" refused, "4" blocked. */
        public String operateStatus = "0";
        public boolean deletedByFrom;
        public boolean deletedByTo;
    }

    /** The chat state kept in the store's bag. */
    public static final class ChatState {
        public final List<Letter> letters = new ArrayList<>();
        public final Map<String, String> imSwitch = new LinkedHashMap<>();
        public final Map<String, String> hiPrice = new LinkedHashMap<>();
        /** "from>to": from may chat with to although to's status asks for more. */
        public final Set<String> allowed = new LinkedHashSet<>();
        /** "from>to": the pass of from's messages to to. */
        public final Map<String, String> passes = new LinkedHashMap<>();
        /** "uid>target": uid's read-receipt setting for target ("1" on). */
        public final Map<String, String> readStatus = new LinkedHashMap<>();
        public final Map<String, String> background = new LinkedHashMap<>();
        /** "to>from": the gold of the gifts from gave to (the contribution ranking). */
        public final Map<String, Long> giftGold = new LinkedHashMap<>();
        public int nextLetter = 1;
        /** Red (paid) picture and video orders by id. */
        public final Map<String, Order> orders = new LinkedHashMap<>();
        public int nextOrder = 1;
    }

    /** A red picture/video message's order: the seller's files, paid once by the buyer. */
    public static final class Order {
        public String id;
        public String seller;
        public String buyer;
        /** "0" pictures, "1" videos. */
        public String type;
        /** Gold for all the files. */
        public long price;
        public List<String> content;
        public boolean paid;
    }

    private ChatEndpoints() {
    }

    /** The hi cookie price tiers, the one a user chose (hiPrice) selected. */
    static List<Map<String, Object>> priceMap(String hiPrice) {
        List<Map<String, Object>> prices = new ArrayList<>();
        for (int p : HI_PRICES) {
            prices.add(Reply.map("price", p, "select", String.valueOf(p).equals(hiPrice) ? 1 : 0));
        }
        return prices;
    }

    public static ChatState state(Store store) {
        return (ChatState) store.bag.computeIfAbsent("chat", k -> new ChatState());
    }

    static void register(AppServer s) {
        s.on("Sm/Chat/getImChat", req -> {
            Store.User me = req.user();
            ChatState st = state(req.server.store());
            String hiPrice = st.hiPrice.getOrDefault(me.user_id, "0");
            return Reply.ok(Reply.map("im_switch", st.imSwitch.getOrDefault(me.user_id, "0"),
                    "map", STATUS_NAMES, "hi_price", hiPrice, "price_map", priceMap(hiPrice)));
        });

        s.on("Sm/Chat/setImChat", req -> {
            Store.User me = req.user();
            String index = req.required("im_switch");
            int i;
            try {
                i = Integer.parseInt(index);
            } catch (NumberFormatException e) {
                i = -1;
            }
            if (i < 0 || i >= STATUS_NAMES.size()) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            ChatState st = state(req.server.store());
            if (i == 2) {
                st.hiPrice.put(me.user_id, req.required("price"));
            }
            st.imSwitch.put(me.user_id, index);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/chat/getFocus", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "target_uid");
            ChatState st = state(req.server.store());
            String status = st.imSwitch.getOrDefault(target.user_id, "0");
            boolean passes = "0".equals(status)
                    || st.allowed.contains(me.user_id + ">" + target.user_id)
                    || (("1".equals(status) || "3".equals(status)) && "1".equals(me.is_vip));
            String pass = "";
            if (passes) {
                pass = st.passes.computeIfAbsent(me.user_id + ">" + target.user_id,
                        k -> req.server.store().randomHex(16));
                status = "0";
            }
            boolean blackTarget = blocked(st, me.user_id, target.user_id);
            boolean blackSelf = blocked(st, target.user_id, me.user_id);
            Map<String, Object> focus = new LinkedHashMap<>();
            focus.put("relation", 0);
            focus.put("is_focus", false);
            focus.put("be_focused", false);
            focus.put("is_black_target", blackTarget);
            focus.put("is_black_self", blackSelf);
            focus.put("gossip", false);
            focus.put("login_uid", me.user_id);
            focus.put("target_uid", target.user_id);
            focus.put("is_vip", "1".equals(me.is_vip));
            focus.put("is_privilege", false);
            focus.put("credit", 0);
            focus.put("status", "0");
            focus.put("price_map", priceMap(st.hiPrice.getOrDefault(target.user_id, "0")));
            return Reply.ok(Reply.map("pass_info", Reply.map("status", status, "signature", pass),
                    "read_switch", st.readStatus.getOrDefault(me.user_id + ">" + target.user_id, "0"),
                    "im_background", st.background.getOrDefault(me.user_id, ""),
                    "bulletin", null, "focus", focus));
        });

        s.on("sm/chat/sayhi", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "to_uid");
            if (target.user_id.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "不能给自己打招呼");
            }
            ChatState st = state(req.server.store());
            Letter letter = new Letter();
            letter.id = String.valueOf(st.nextLetter++);
            letter.from = me.user_id;
            letter.to = target.user_id;
            letter.message = req.param("message", "你好，可以认识一下吗？");
            letter.createTime = System.currentTimeMillis() / 1000;
            st.letters.add(letter);
            return Reply.ok(Reply.map("result", true, "id", letter.id), "打招呼成功");
        });

        s.on("sm/chat/inBox", req -> box(req, true));
        s.on("sm/chat/outbox", req -> box(req, false));

        s.on("sm/chat/setLetterStatusV1", req -> {
            Store.User me = req.user();
            ChatState st = state(req.server.store());
            Letter letter = letter(st, req.required("id"));
            if (letter == null || !letter.to.equals(me.user_id)) {
                return Reply.fail(Reply.NOT_FOUND, "信件不存在");
            }
            String status = req.required("status");
            if (!"1".equals(status) && !"2".equals(status) && !"4".equals(status)) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            letter.operateStatus = status;
            if ("1".equals(status)) {
                st.allowed.add(letter.from + ">" + letter.to);
                st.allowed.add(letter.to + ">" + letter.from);
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/chat/delLetter", req -> {
            Store.User me = req.user();
            ChatState st = state(req.server.store());
            boolean inbox = "1".equals(req.param("box_type", "1"));
            String id = req.param("id", "");
            int deleted = 0;
            for (Letter l : st.letters) {
                if (!id.isEmpty() && !id.equals(l.id)) {
                    continue;
                }
                if (inbox && l.to.equals(me.user_id) && !l.deletedByTo) {
                    l.deletedByTo = true;
                    deleted++;
                } else if (!inbox && l.from.equals(me.user_id) && !l.deletedByFrom) {
                    l.deletedByFrom = true;
                    deleted++;
                }
            }
            if (!id.isEmpty() && deleted == 0) {
                return Reply.fail(Reply.NOT_FOUND, "信件不存在");
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/chat/getBoxRed", req -> {
            Store.User me = req.user();
            int red = 0;
            for (Letter l : state(req.server.store()).letters) {
                if (l.to.equals(me.user_id) && !l.deletedByTo && "0".equals(l.operateStatus)) {
                    red++;
                }
            }
            return Reply.ok(Reply.map("result", true, "red", String.valueOf(red)));
        });

        s.on("Sm/chat/getHi", req -> {
            req.user();
            target(req, "target_uid");
            return Reply.ok(Reply.map("total", 0));
        });

        s.on("sm/Chat/sayHiCount", req -> {
            req.user();
            target(req, "target_uid");
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/chat/sendHiV1", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "target_uid");
            ChatState st = state(req.server.store());
            long count = Math.max(1, toLong(req.param("count", "1")));
            long price = count;
            long gold = toLong(me.gold);
            if (gold < price) {
                return Reply.fail(Reply.MUST_RECHARGE, "余额不足");
            }
            me.gold = String.valueOf(gold - price);
            st.allowed.add(me.user_id + ">" + target.user_id);
            String pass = st.passes.computeIfAbsent(me.user_id + ">" + target.user_id,
                    k -> req.server.store().randomHex(16));
            return Reply.ok(Reply.map("gold", gold - price, "hi_id", String.valueOf(st.nextOrder++),
                    "pass", pass, "is_vip", toLong(me.is_vip), "luck", 0));
        });

        s.on("Sm/Pay/redPrice", req -> {
            req.user();
            return Reply.ok(Reply.map("picture", tiers(RED_PICTURE_PRICES), "video", tiers(RED_VIDEO_PRICES)));
        });

        s.on("Sm/chat/createOrder", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "target_uid");
            String type = req.required("type");
            int[] prices = "1".equals(type) ? RED_VIDEO_PRICES : RED_PICTURE_PRICES;
            int level = (int) toLong(req.param("price_id", "0"));
            if (!"0".equals(type) && !"1".equals(type) || level < 0 || level >= prices.length) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            List<String> files = new ArrayList<>();
            for (String f : req.required("content").split(",")) {
                if (!f.trim().isEmpty()) {
                    files.add(f.trim());
                }
            }
            if (files.isEmpty()) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            ChatState st = state(req.server.store());
            Order o = new Order();
            o.id = String.valueOf(st.nextOrder++);
            o.seller = me.user_id;
            o.buyer = target.user_id;
            o.type = type;
            o.price = (long) prices[level] * files.size();
            o.content = files;
            st.orders.put(o.id, o);
            return Reply.ok(Reply.map("order_id", o.id));
        });

        s.on("Sm/chat/checkOrder", req -> {
            Store.User me = req.user();
            Order o = order(req);
            return Reply.ok(Reply.map("result", o.seller.equals(me.user_id) || o.paid));
        });

        s.on("Sm/chat/getOrder", req -> {
            Store.User me = req.user();
            Order o = order(req);
            if (!o.seller.equals(me.user_id) && !o.paid) {
                if (!o.buyer.equals(me.user_id)) {
                    return Reply.fail(Reply.PARAM_ERROR, "无权查看");
                }
                long gold = toLong(me.gold);
                if (gold < o.price) {
                    return Reply.fail(Reply.MUST_RECHARGE, "余额不足");
                }
                me.gold = String.valueOf(gold - o.price);
                o.paid = true;
            }
            return Reply.ok(Reply.map("content", o.content));
        });

        s.on("Sm/Chat/giftList", req -> {
            req.user();
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (int i = 0; i < GIFT_PRICES.length; i++) {
                gifts.add(Reply.map("gift_id", i + 1, "gold", GIFT_PRICES[i], "icon_key", i + 1, "name", GIFT_NAMES[i]));
            }
            return Reply.ok(Reply.map("gift", gifts, "backpack", new ArrayList<>()));
        });

        s.on("Sm/chat/sendGift", req -> {
            Store.User me = req.user();
            Store.User to = target(req, "target_uid");
            int id = (int) toLong(req.required("gift_id"));
            if (id < 1 || id > GIFT_PRICES.length) {
                return Reply.fail(Reply.PARAM_ERROR, "礼物不存在");
            }
            if ("1".equals(req.param("backpack", "0"))) {
                // the caller's backpack holds no gifts in the stand-in
                return Reply.fail(Reply.PARAM_ERROR, "背包礼物不足");
            }
            long gold = toLong(me.gold);
            if (gold < GIFT_PRICES[id - 1]) {
                return Reply.ok(null, "余额不足");
            }
            me.gold = String.valueOf(gold - GIFT_PRICES[id - 1]);
            to.integral = String.valueOf(toLong(to.integral) + GIFT_PRICES[id - 1]);
            ChatState st = state(req.server.store());
            st.giftGold.merge(to.user_id + ">" + me.user_id, (long) GIFT_PRICES[id - 1], Long::sum);
            String order = String.valueOf(st.nextOrder++);
            if ("live".equals(req.param("scenes", ""))) {
                LiveEndpoints.giftNotice(req.server.store(), me, to, GIFT_NAMES[id - 1], id, order);
            }
            return Reply.ok(Reply.map("gold", gold - GIFT_PRICES[id - 1], "order_id", order,
                    "luck", 0, "is_vip", toLong(me.is_vip)));
        });

        s.on("Sm/chat/setUserReadStatus", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "target_uid");
            String status = req.required("status");
            state(req.server.store()).readStatus.put(me.user_id + ">" + target.user_id, status);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/chat/getUserReadStatus", req -> {
            Store.User me = req.user();
            Store.User target = target(req, "target_uid");
            return Reply.ok(Reply.map("read_switch",
                    state(req.server.store()).readStatus.getOrDefault(me.user_id + ">" + target.user_id, "0")));
        });

        s.on("sm/chat/setUserImBackground", req -> {
            Store.User me = req.user();
            state(req.server.store()).background.put(me.user_id, req.required("background"));
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/user/setConfig", req -> {
            Store.User me = req.user();
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("total", Integer.parseInt(req.param("switch", "1")));
            String sub = req.param("sub_switch", "");
            if (!sub.isEmpty()) {
                Map<String, Object> subSwitch = new com.google.gson.Gson().fromJson(sub,
                        new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
                for (Map.Entry<String, Object> e : subSwitch.entrySet()) {
                    Object v = e.getValue();
                    settings.put(e.getKey(), v instanceof Number ? ((Number) v).intValue() : v);
                }
            }
            req.server.store().bag.put("settings:" + me.user_id, settings);
            return Reply.ok(Reply.map("result", true), "设置成功");
        });

        s.on("Sm/matchmaker/recommendUser", req -> {
            Store.User me = req.user();
            List<Map<String, Object>> users = new ArrayList<>();
            for (Store.User u : req.server.store().users.values()) {
                if (!u.user_id.equals(me.user_id) && users.size() < 10) {
                    users.add(UserEndpoints.userInfo(u));
                }
            }
            return Reply.ok(Reply.map("user", users));
        });
    }

    static Store.User target(AppServer.Req req, String param) {
        Store.User u = req.server.store().users.get(req.required(param));
        if (u == null) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "用户不存在");
        }
        return u;
    }

    static List<Map<String, Object>> tiers(int[] prices) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int level = 0; level < prices.length; level++) {
            list.add(Reply.map("level", level, "price", prices[level], "url", ""));
        }
        return list;
    }

    static Order order(AppServer.Req req) {
        Order o = state(req.server.store()).orders.get(req.required("order_id"));
        if (o == null) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "订单不存在");
        }
        return o;
    }

    static long toLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Letter letter(ChatState st, String id) {
        for (Letter l : st.letters) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** uid answered a letter of other with a block. */
    static boolean blocked(ChatState st, String uid, String other) {
        for (Letter l : st.letters) {
            if (l.to.equals(uid) && l.from.equals(other) && "4".equals(l.operateStatus)) {
                return true;
            }
        }
        return false;
    }

    /** One page of the inbox (letters to the caller) or outbox (letters from the caller), newest first. */
    static Reply box(AppServer.Req req, boolean inbox) {
        Store.User me = req.user();
        Store store = req.server.store();
        int start;
        try {
            start = Integer.parseInt(req.param("page_info", "0"));
        } catch (NumberFormatException e) {
            start = 0;
        }
        List<Letter> mine = new ArrayList<>();
        List<Letter> all = state(store).letters;
        for (int i = all.size() - 1; i >= 0; i--) {
            Letter l = all.get(i);
            if (inbox ? l.to.equals(me.user_id) && !l.deletedByTo : l.from.equals(me.user_id) && !l.deletedByFrom) {
                mine.add(l);
            }
        }
        List<Map<String, Object>> letters = new ArrayList<>();
        Map<String, Map<String, Object>> users = new LinkedHashMap<>();
        for (int i = start; i < mine.size() && i < start + PAGE; i++) {
            Letter l = mine.get(i);
            String other = inbox ? l.from : l.to;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", l.id);
            m.put("user_id", other);
            m.put("type", l.type);
            m.put("message", l.message);
            m.put("create_time", String.valueOf(l.createTime));
            m.put("operate_status", l.operateStatus);
            letters.add(m);
            Store.User u = store.users.get(other);
            if (u != null) {
                users.put(other, UserEndpoints.userInfo(u));
            }
        }
        int next = Math.min(mine.size(), start + PAGE);
        return Reply.ok(Reply.map("letter", letters, "user", new ArrayList<>(users.values()),
                "page_info", String.valueOf(next)));
    }
}
