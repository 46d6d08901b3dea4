// Stand-in for the app's server: calls (price card, call start, answer check, dial records, per-minute billing) and the wallet (points exchange, withdraw, cash accounts).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Endpoints of the call, gift, wallet, buy and shop jobs.
 * <ul>
 * <li>sm/chat/getPoadcastInfo (target_uid): the target's call card (prices per minute, connect rates).
 * <li>Sm/chat/ready (target_uid, type 0 video / 1 voice): starts a call the caller can pay a minute of;
 * a target who takes no such calls answers with a message instead.
 * <li>Sm/chat/checkChat (target_uid the caller, conversation_id): may the callee answer (the call
 * rings for it and the caller can still pay a minute).
 * <li>sm/chat/recordDial (c_id, type 1 answered / 0 ended).
 * <li>Sm/chat/continue (target_uid, c_id): the caller pays the next minute; life 0 when it can't.
 * <li>sm/user/getVideoAndVoiceInfo, Sm/user/setvideoandvoiceconfig (video_switch, voice_switch),
 * Sm/pay/callprice (the price tiers a minute, each from a user level), Sm/User/setVideoAndVoicePrice
 * (price_id the price, type VIDEO_TYPE/VOICE_TYPE; a tier above the user's level is refused): the
 * callee's own call settings.
 * <li>Sm/pay/goldList, Sm/Pay/vipList: the goods on sale (BuyInfo) with the pay channels; sm/pay/payv1
 * (product_id, product_type, pay_type) makes an unpaid order for the pay SDK. Only {@link #notifyPaid}
 * (the pay channel's notice, called by a test) pays it: gold goods add their gold, VIP goods the days.
 * <li>sm/shop/buy (action 1 buy / 2 give, id, target_uid): pays a shop item from gold (SHOP_ITEMS)
 * for the user or the target; short of gold the reply leads to recharge (buygold://).
 * <li>sm/shop/shop (type): of one ornament kind, what the user owns (wear_status "1" worn) and what is on sale.
 * <li>sm/shop/wear (type, ids JSON list, action 1 wear / 0 take off): owned items only; a kind other
 * than medals is worn one at a time, medals up to three (the list saved replaces the worn ones).
 * <li>Sm/Withdraw/getWithdrawConfig: the user's points, the rates (TO_GOLD points a gold,
 * TO_MONEY points a yuan), the bound cash accounts and the banks to pick from.
 * <li>Sm/Withdraw/exchangeToGold (gold): points to gold at the rate; more than the points allow is refused.
 * <li>Sm/Withdraw/updateCashInfo (type 1 bank / 2 Alipay, withdraw_info JSON): binds the account.
 * <li>Sm/Withdraw/exchangeToMoney (money, type): a withdraw request to a bound account, from
 * MIN_WITHDRAW yuan up to what the points allow, for a video-verified user; the points are held.
 * </ul>
 * Refusals a screen shows come as c 200, {result false} and the message, as the wallet callbacks read them.
 * A user's call prices are its extra "callVoice"/"callVideo" (gold a minute) and whether it takes
 * calls "voiceStatus"/"videoStatus" ("1", the default, takes them), as sm/user/checkPodcast reads them.
 */
public final class CallPayEndpoints {
    /** Seconds one paid tick of a call lasts. */
    public static final int MINUTE = 60;

    /** One call, by conversation id. */
    public static final class Conversation {
        public String id;
        public String caller;
        public String callee;
        public boolean video;
        public long price;
        /** ringing, answered, ended */
        public String state = "ringing";
        public int paidMinutes;
    }

    /** The calls of one server. */
    public static final class CallState {
        public final Map<String, Conversation> conversations = new LinkedHashMap<>();
        int nextId = 1;
    }

    /** Goods: id, money (yuan), title, product_type (1 gold, 2 VIP), gold or VIP days. */
    static final Object[][] GOODS = {
            {"gold60", "6", "60乐币", 1, 60}, {"gold300", "30", "300乐币", 1, 300},
            {"vip30", "30", "VIP 30天", 2, 30}, {"vip90", "78", "VIP 90天", 2, 90}};

    /** One order of sm/pay/payv1. */
    public static final class PayOrder {
        public String id;
        public String uid;
        public String productId;
        public String payType;
        public boolean paid;
    }

    public static final class PayState {
        public final Map<String, PayOrder> orders = new LinkedHashMap<>();
        int nextId = 1;
    }

    public static PayState payments(Store store) {
        return (PayState) store.bag.computeIfAbsent("payments", k -> new PayState());
    }

    static Object[] goods(String id) {
        for (Object[] g : GOODS) {
            if (g[0].equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The pay channel's notice that the order was paid: the buyer gets the goods, once. */
    public static synchronized void notifyPaid(Store store, String orderId) {
        PayOrder o = payments(store).orders.get(orderId);
        if (o == null || o.paid) {
            return;
        }
        o.paid = true;
        Store.User u = store.users.get(o.uid);
        Object[] g = goods(o.productId);
        if ((int) g[3] == 1) {
            u.gold = String.valueOf(ChatEndpoints.toLong(u.gold) + (int) g[4]);
        } else {
            u.is_vip = "1";
            u.extra.put("vipDays", ChatEndpoints.toLong(String.valueOf(u.extra.getOrDefault("vipDays", "0"))) + (int) g[4]);
        }
    }

    static Reply goodsList(AppServer.Req req, int type) {
        Store.User me = req.user();
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (Object[] g : GOODS) {
            if ((int) g[3] == type) {
                list.add(Reply.map("product_id", g[0], "money", g[1], "title", g[2], "product_type", g[3],
                        "pay_type_list", java.util.Arrays.asList(Reply.map("pay_type", 1, "pay_image", ""),
                                Reply.map("pay_type", 2, "pay_image", ""))));
            }
        }
        return Reply.ok(Reply.map("user_gold", String.valueOf(ChatEndpoints.toLong(me.gold)),
                "info", Reply.map("over_date", "1".equals(me.is_vip) ? "VIP" : ""),
                "pay_list", Reply.map("1", "微信", "2", "支付宝"), "list", list));
    }

    /** Shop items: id, name, price (gold), ornament kind (OrnamentShopContract.PRODUCT_TYPE's value). */
    public static final Object[][] SHOP_ITEMS = {{"frame1", "星光头像框", 30, 1}, {"frame2", "月光头像框", 50, 1}, {"medal1", "守护勋章", 88, 3}};

    /** What each user wears ("uid" -> item ids). */
    public static Map<String, java.util.List<String>> worn(Store store) {
        return (Map<String, java.util.List<String>>) store.bag.computeIfAbsent("shopWorn", k -> new LinkedHashMap<String, java.util.List<String>>());
    }

    static Object[] shopItem(String id) {
        for (Object[] it : SHOP_ITEMS) {
            if (it[0].equals(id)) {
                return it;
            }
        }
        return null;
    }

    /** What each user owns of the shop ("uid" -> item ids). */
    public static Map<String, java.util.List<String>> owned(Store store) {
        return (Map<String, java.util.List<String>>) store.bag.computeIfAbsent("shopOwned", k -> new LinkedHashMap<String, java.util.List<String>>());
    }

    /** Call price tiers (gold a minute); tier i needs user level i. */
    public static final int[] CALL_PRICES = {10, 20, 30, 50};
    public static final int TO_GOLD = 10;
    public static final int TO_MONEY = 100;
    public static final int MIN_WITHDRAW = 100;

    /** One withdraw request. */
    public static final class Withdrawal {
        public String uid;
        public long money;
        public String type;
        public Object account;
    }

    /** The wallets of one server: bound cash accounts ("bank"/"alipay" by uid) and withdraw requests. */
    public static final class WalletState {
        public final Map<String, Map<String, Object>> cashInfo = new LinkedHashMap<>();
        public final java.util.List<Withdrawal> withdrawals = new java.util.ArrayList<>();
    }

    public static WalletState wallet(Store store) {
        return (WalletState) store.bag.computeIfAbsent("wallet", k -> new WalletState());
    }

    static Reply refuse(String message) {
        return Reply.ok(Reply.map("result", false), message);
    }

    private CallPayEndpoints() {
    }

    public static CallState calls(Store store) {
        return (CallState) store.bag.computeIfAbsent("calls", k -> new CallState());
    }

    static long price(Store.User u, boolean video) {
        return ChatEndpoints.toLong(String.valueOf(u.extra.getOrDefault(video ? "callVideo" : "callVoice", "0")));
    }

    static Conversation conversation(AppServer.Req req, String param) {
        Conversation c = calls(req.server.store()).conversations.get(req.required(param));
        if (c == null) {
            throw new Reply.Refusal(Reply.NOT_FOUND, "通话不存在");
        }
        return c;
    }

    static void register(AppServer s) {
        s.on("sm/chat/getPoadcastInfo", req -> {
            req.user();
            Store.User t = ChatEndpoints.target(req, "target_uid");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("user_id", t.user_id);
            p.put("nickname", t.nickname);
            p.put("avatar", t.avatar);
            p.put("gender", t.gender);
            p.put("signature", t.signature);
            p.put("call_voice", String.valueOf(price(t, false)));
            p.put("call_video", String.valueOf(price(t, true)));
            p.put("voice_rate", String.valueOf(t.extra.getOrDefault("voiceRate", "100")));
            p.put("video_rate", String.valueOf(t.extra.getOrDefault("videoRate", "100")));
            p.put("cover_url", "");
            return Reply.ok(p);
        });

        s.on("Sm/chat/ready", req -> {
            Store.User me = req.user();
            Store.User t = ChatEndpoints.target(req, "target_uid");
            boolean video = "0".equals(req.required("type"));
            if (t.user_id.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "无法拨打自己的视频/语音");
            }
            if (!"1".equals(String.valueOf(t.extra.getOrDefault(video ? "videoStatus" : "voiceStatus", "1")))) {
                return Reply.ok(null, video ? "对方未开启视频通话" : "对方未开启语音通话");
            }
            long price = price(t, video);
            if (ChatEndpoints.toLong(me.gold) < price) {
                return Reply.fail(Reply.MUST_RECHARGE, "余额不足");
            }
            CallState st = calls(req.server.store());
            Conversation c = new Conversation();
            c.id = String.valueOf(st.nextId++);
            c.caller = me.user_id;
            c.callee = t.user_id;
            c.video = video;
            c.price = price;
            st.conversations.put(c.id, c);
            return Reply.ok(Reply.map("conversation_id", Integer.parseInt(c.id)));
        });

        s.on("Sm/chat/checkChat", req -> {
            Store.User me = req.user();
            Conversation c = conversation(req, "conversation_id");
            Store.User caller = req.server.store().users.get(c.caller);
            boolean ok = me.user_id.equals(c.callee) && c.caller.equals(req.param("target_uid"))
                    && "ringing".equals(c.state) && ChatEndpoints.toLong(caller.gold) >= c.price;
            return Reply.ok(Reply.map("result", ok));
        });

        s.on("sm/chat/recordDial", req -> {
            Store.User me = req.user();
            Conversation c = conversation(req, "c_id");
            if (!me.user_id.equals(c.caller) && !me.user_id.equals(c.callee)) {
                return Reply.fail(Reply.PARAM_ERROR, "无权操作");
            }
            if ("1".equals(req.required("type"))) {
                if (!me.user_id.equals(c.callee) || !"ringing".equals(c.state)) {
                    return Reply.fail(Reply.PARAM_ERROR, "通话已结束");
                }
                c.state = "answered";
            } else {
                c.state = "ended";
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/chat/continue", req -> {
            Store.User me = req.user();
            Conversation c = conversation(req, "c_id");
            if (!me.user_id.equals(c.caller) || !"answered".equals(c.state)) {
                return Reply.fail(Reply.PARAM_ERROR, "通话已结束");
            }
            long gold = ChatEndpoints.toLong(me.gold);
            int life = 0;
            if (gold >= c.price) {
                gold -= c.price;
                me.gold = String.valueOf(gold);
                Store.User callee = req.server.store().users.get(c.callee);
                callee.integral = String.valueOf(ChatEndpoints.toLong(callee.integral) + c.price);
                c.paidMinutes++;
                life = MINUTE;
            }
            return Reply.ok(Reply.map("life", life, "gold", gold));
        });

        s.on("Sm/Withdraw/getWithdrawConfig", req -> {
            Store.User me = req.user();
            java.util.List<Object> banks = new java.util.ArrayList<>();
            for (String bank : new String[] {"中国银行", "工商银行", "建设银行", "农业银行"}) {
                banks.add(Reply.map("name", bank, "icon", ""));
            }
            return Reply.ok(Reply.map("integral", String.valueOf(ChatEndpoints.toLong(me.integral)),
                    "proportion", Reply.map("toGold", Reply.map("integral", TO_GOLD, "to", 1),
                            "toMoney", Reply.map("integral", TO_MONEY, "to", 1, "start_integral", MIN_WITHDRAW * TO_MONEY),
                            "toPhone", new java.util.ArrayList<>()),
                    "cashInfo", wallet(req.server.store()).cashInfo.getOrDefault(me.user_id, new LinkedHashMap<>()),
                    "bankInfo", banks));
        });

        s.on("Sm/Withdraw/exchangeToGold", req -> {
            Store.User me = req.user();
            long gold = ChatEndpoints.toLong(req.param("gold", "0"));
            if (gold <= 0) {
                return refuse("请输入正确的乐币数");
            }
            long points = ChatEndpoints.toLong(me.integral);
            if (gold * TO_GOLD > points) {
                return refuse("积分不足");
            }
            me.integral = String.valueOf(points - gold * TO_GOLD);
            me.gold = String.valueOf(ChatEndpoints.toLong(me.gold) + gold);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Withdraw/updateCashInfo", req -> {
            Store.User me = req.user();
            String type = req.required("type");
            Map<String, Object> info = new com.google.gson.Gson().fromJson(req.required("withdraw_info"),
                    new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
            if (!"1".equals(type) && !"2".equals(type) || info == null) {
                return refuse("参数错误");
            }
            wallet(req.server.store()).cashInfo.computeIfAbsent(me.user_id, k -> new LinkedHashMap<>())
                    .put("1".equals(type) ? "bank" : "alipay", info);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Withdraw/exchangeToMoney", req -> {
            Store.User me = req.user();
            long money = ChatEndpoints.toLong(req.param("money", "0"));
            String type = req.param("type", "0");
            if (!"1".equals(me.is_auth)) {
                return refuse("视频认证后可以提现");
            }
            Object account = wallet(req.server.store()).cashInfo.getOrDefault(me.user_id, new LinkedHashMap<>())
                    .get("1".equals(type) ? "bank" : "2".equals(type) ? "alipay" : "");
            if (account == null) {
                return refuse("请先绑定提现账户");
            }
            long points = ChatEndpoints.toLong(me.integral);
            if (money < MIN_WITHDRAW || money * TO_MONEY > points) {
                return refuse("请输入正确的金额");
            }
            me.integral = String.valueOf(points - money * TO_MONEY);
            Withdrawal w = new Withdrawal();
            w.uid = me.user_id;
            w.money = money;
            w.type = type;
            w.account = account;
            wallet(req.server.store()).withdrawals.add(w);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/user/getVideoAndVoiceInfo", req -> {
            Store.User me = req.user();
            return Reply.ok(Reply.map("call_video", String.valueOf(price(me, true)), "call_voice", String.valueOf(price(me, false)),
                    "video_switch", String.valueOf(me.extra.getOrDefault("videoStatus", "1")),
                    "voice_switch", String.valueOf(me.extra.getOrDefault("voiceStatus", "1"))));
        });

        s.on("Sm/user/setvideoandvoiceconfig", req -> {
            Store.User me = req.user();
            me.extra.put("videoStatus", "1".equals(req.param("video_switch")) ? "1" : "0");
            me.extra.put("voiceStatus", "1".equals(req.param("voice_switch")) ? "1" : "0");
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/pay/callprice", req -> {
            req.user();
            java.util.List<Object> tiers = new java.util.ArrayList<>();
            for (int level = 0; level < CALL_PRICES.length; level++) {
                tiers.add(Reply.map("url", "", "level", level, "price", CALL_PRICES[level]));
            }
            return Reply.ok(Reply.map("video", tiers, "voice", tiers));
        });

        s.on("Sm/User/setVideoAndVoicePrice", req -> {
            Store.User me = req.user();
            long price = ChatEndpoints.toLong(req.required("price_id"));
            int level = -1;
            for (int i = 0; i < CALL_PRICES.length; i++) {
                if (CALL_PRICES[i] == price) {
                    level = i;
                }
            }
            if (level < 0 || level > ChatEndpoints.toLong(String.valueOf(me.extra.getOrDefault("level", "0")))) {
                return Reply.ok(Reply.map("result", false), "等级不足");
            }
            me.extra.put("VIDEO_TYPE".equals(req.param("type")) ? "callVideo" : "callVoice", String.valueOf(price));
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/pay/goldList", req -> goodsList(req, 1));
        s.on("Sm/Pay/vipList", req -> goodsList(req, 2));

        s.on("sm/pay/payv1", req -> {
            Store.User me = req.user();
            Object[] g = goods(req.required("product_id"));
            String payType = req.required("pay_type");
            if (g == null || !"1".equals(payType) && !"2".equals(payType)) {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            PayState st = payments(req.server.store());
            PayOrder o = new PayOrder();
            o.id = String.valueOf(st.nextId++);
            o.uid = me.user_id;
            o.productId = (String) g[0];
            o.payType = payType;
            st.orders.put(o.id, o);
            return Reply.ok(Reply.map("order", Reply.map("order_id", o.id, "product_id", o.productId,
                    "money", g[1], "pay_type", payType)));
        });

        s.on("sm/shop/buy", req -> {
            Store.User me = req.user();
            Object[] item = null;
            for (Object[] it : SHOP_ITEMS) {
                if (it[0].equals(req.param("id"))) {
                    item = it;
                }
            }
            String action = req.param("action", "");
            if (item == null || !"1".equals(action) && !"2".equals(action)) {
                return Reply.fail(Reply.PARAM_ERROR, "商品不存在");
            }
            Store.User owner = me;
            if ("2".equals(action)) {
                owner = ChatEndpoints.target(req, "target_uid");
            }
            long gold = ChatEndpoints.toLong(me.gold);
            int price = (int) item[2];
            if (gold < price) {
                return Reply.ok(Reply.map("success", false, "title", "购买失败", "tips", "乐币不足，还差" + (price - gold) + "乐币",
                        "button_text", "去充值", "route", "buygold://"));
            }
            me.gold = String.valueOf(gold - price);
            owned(req.server.store()).computeIfAbsent(owner.user_id, k -> new java.util.ArrayList<>()).add((String) item[0]);
            return Reply.ok(Reply.map("success", true, "title", "1".equals(action) ? "购买成功" : "赠送成功",
                    "tips", item[1] + "已放入" + ("1".equals(action) ? "我的装扮" : "对方的装扮"), "button_text", "知道了", "route", ""));
        });
        s.on("sm/shop/shop", req -> {
            Store.User me = req.user();
            String type = req.param("type", "");
            java.util.List<String> mine = owned(req.server.store()).getOrDefault(me.user_id, new java.util.ArrayList<>());
            java.util.List<String> wearing = worn(req.server.store()).getOrDefault(me.user_id, new java.util.ArrayList<>());
            java.util.List<Object> products = new java.util.ArrayList<>();
            java.util.List<Object> buyItems = new java.util.ArrayList<>();
            for (Object[] it : SHOP_ITEMS) {
                if (!type.equals(String.valueOf(it[3]))) {
                    continue;
                }
                buyItems.add(Reply.map("id", it[0], "name", it[1], "image", "", "price", it[2] + "乐币", "limit_tips", it[2] + "乐币 永久"));
                if (mine.contains(it[0])) {
                    products.add(Reply.map("id", it[0], "name", it[1], "image", "", "wear_status", wearing.contains(it[0]) ? "1" : "0",
                            "status_text", wearing.contains(it[0]) ? "佩戴中" : ""));
                }
            }
            return Reply.ok(Reply.map("products", products, "buy_items", buyItems));
        });
        s.on("sm/shop/wear", req -> {
            Store.User me = req.user();
            String type = req.param("type", "");
            String action = req.param("action", "");
            java.util.List<String> ids = new com.google.gson.Gson().fromJson(req.param("ids", "[]"), java.util.List.class);
            java.util.List<String> mine = owned(req.server.store()).getOrDefault(me.user_id, new java.util.ArrayList<>());
            for (String id : ids) {
                Object[] item = shopItem(id);
                if (item == null || !mine.contains(id) || !type.equals(String.valueOf(item[3]))) {
                    return Reply.ok(Reply.map("success", false), "没有这件装扮");
                }
            }
            boolean medal = "3".equals(type);
            if ("1".equals(action) && (medal ? ids.size() > 3 : ids.size() != 1)) {
                return Reply.ok(Reply.map("success", false), "放不下了，请去掉一些");
            }
            java.util.List<String> wearing = worn(req.server.store()).computeIfAbsent(me.user_id, k -> new java.util.ArrayList<>());
            if ("1".equals(action)) {
                // the worn ones of this kind give way to the list sent
                wearing.removeIf(id -> type.equals(String.valueOf(shopItem(id)[3])));
                wearing.addAll(ids);
            } else if ("0".equals(action)) {
                wearing.removeAll(ids);
            } else {
                return Reply.fail(Reply.PARAM_ERROR, "参数错误");
            }
            return Reply.ok(Reply.map("success", true));
        });
    }
}
