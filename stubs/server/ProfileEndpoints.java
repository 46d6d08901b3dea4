// Stand-in for the app's server: the endpoints of profiles, relations, labels, blacklist, report, video verification and user search.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Profiles and relations:
 * <ul>
 * <li>Sm/Circle/userOtherInfo (target_uid) -> the target's profile page (user fields, labels,
 *     other info, groups, close info, check_hobby: the nature names the caller's profile editor
 *     offers, invite_token and share_url of its share card); a look at
 *     someone else's profile is kept as a visit.
 *     Without target_uid -> the choices of the other-info fields (constellation, occupation,
 *     status, orientation).
 * <li>Sm/Circle/updateUserOtherInfo (content: JSON [{type, content}], type 0 constellation,
 *     1 occupation, 2 orientation, 3 status; or the tag editor's JSON {constellation,
 *     occupation, status, orientation}) changes the caller's other info (empty fields kept).
 * <li>Sm/user/updateprofile (nickname, signature, avatar, birthday, background, voice, hobby):
 *     the fields sent change; a nickname sent empty is refused.
 * <li>Sm/Circle/label -> all labels by kind; Sm/Circle/updateLabel (content: JSON {is, use,
 *     love, refuse: [label_id]}) sets the caller's labels.
 * <li>Sm/Focus/getRelationCount -> {focus, fans, visitors, groupCount} of the caller;
 *     Sm/focus/getFocusList (relation_type 1 follows, 2 fans, 3 visitors; count, last_id) ->
 *     {userList, relation}.
 * <li>Sm/Focus/addBlackV1, Sm/Focus/delBlack (target_uid); Sm/Focus/getBlackList (count,
 *     last_id) -> {blackList}; Sm/Focus/checkBlack (target_uid) -> {result: caller blocked
 *     target}.
 * <li>Sm/Report/addReport (type, target_uid, moment_id, content, images) -> {result}.
 * <li>Sm/Videoauth/checkV1 -> the caller's verification state; Sm/Videoauth/getCode -> {code}
 *     to read aloud in the video; Sm/Videoauth/addV1 (content: the video URL) submits it for
 *     review; sm/wall/getReward (reward_id) gives a verified user the reward once.
 * <li>Sm/user/search (keyword) -> the users whose id or nickname holds the keyword; with
 *     type (relation type) instead -> the caller's relation list as in getFocusList.
 * <li>sm/wall/videoList (target_uid) -> {list: the user's wall videos}; sm/wall/play (wall_id) -> its
 *     play data {video, userKey, content, play}; sm/wall/videoList without target_uid -> the
 *     caller's wall editor page {video_list, video_count, red_count, total_play, total_pay,
 *     red_wall, price_list}; sm/wall/deleteWall (wall_ids: JSON) removes the caller's entries;
 *     sm/wall/createMedia (video, video_cover, length, content, is_red, price) adds one (up to
 *     six, two of them paid).
 * <li>sm/Connect/addConnect (contact: JSON [{account, account_type, image}]) replaces the
 *     caller's contacts; sm/Connect/getConnect (target_uid) -> {text, list}.
 * <li>sm/upload/file (type, mode, name, data: Base64) keeps the file -> {url: its path}.
 * <li>Sm/System/updatePosition (hidden "1", or "0" with province, city) -> {result}: the caller's
 *     place on the profile page (none while hidden).
 * <li>sm/system/buttonList -> the routes of the optional buttons (store().bag "buttons"; by
 *     default the me tab's ranking: rank -> hottoplistgroup://).
 * </ul>
 */
public final class ProfileEndpoints {
    static final int PAGE = 20;
    static final List<String> CONSTELLATIONS = Arrays.asList("白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座");
    static final List<String> OCCUPATIONS = Arrays.asList("学生", "IT", "金融", "教育", "医疗", "自由职业");
    static final List<String> STATUSES = Arrays.asList("单身", "恋爱中", "已婚");
    static final List<String> ORIENTATIONS = Arrays.asList("异性", "同性", "双性");
    /** other info fields by the type number the app sends. */
    static final String[] OTHER_INFO_TYPES = {"constellation", "occupation", "orientation", "status"};
    static final String[] LABEL_KINDS = {"is", "use", "love", "refuse"};
    static final String[] LABEL_TITLES = {"我是", "我爱玩", "我喜欢", "我拒绝"};

    /** One visit of a profile. */
    public static final class Visit {
        public String id;
        public String visitor;
        public String target;
        public long time;
    }

    /** One report. */
    public static final class Report {
        public String id;
        public String reporter;
        public String type;
        public String targetUid;
        public String momentId;
        public String content;
        public String images;
    }

    /** The state kept in the store's bag. */
    public static final class ProfileState {
        /** All labels, by kind (is, use, love, refuse): label_id -> name. */
        public final Map<String, Map<String, String>> labels = new LinkedHashMap<>();
        /** uid -> kind -> chosen label ids. */
        public final Map<String, Map<String, List<String>>> userLabels = new LinkedHashMap<>();
        /** uid -> other info field -> value. */
        public final Map<String, Map<String, String>> otherInfo = new LinkedHashMap<>();
        /** uid -> profile fields beyond Store.User (background, voice, hobby, position). */
        public final Map<String, Map<String, Object>> profile = new LinkedHashMap<>();
        public final List<Visit> visits = new ArrayList<>();
        public final List<Report> reports = new ArrayList<>();
        /** uid -> the submitted verification video and its state ("0" none, "1" under review, "2" passed, "3" refused). */
        public final Map<String, String> authVideo = new LinkedHashMap<>();
        public final Map<String, String> authStatus = new LinkedHashMap<>();
        /** uid -> the saved contacts {id, account, account_type "0" WeChat/"1" QQ, image, is_show, ...}. */
        public final Map<String, List<Map<String, Object>>> contacts = new LinkedHashMap<>();
        /** The users who claimed the verification reward (sm/wall/getReward). */
        public final Set<String> rewardsClaimed = new LinkedHashSet<>();
        /** uid -> the code last given to read aloud in the verification video. */
        public final Map<String, String> authCode = new LinkedHashMap<>();
        /** "uid>target" -> when uid blocked target (ordering of the blacklist). */
        public final Map<String, Integer> blockIds = new LinkedHashMap<>();
        public int nextId = 1;

        ProfileState() {
            String[][] names = {
                    {"阳光", "安静", "幽默", "文艺", "吃货", "宅"},
                    {"王者荣耀", "吃鸡", "剧本杀", "K歌", "桌游"},
                    {"旅行", "电影", "音乐", "健身", "摄影"},
                    {"抽烟", "酗酒", "冷暴力", "迟到"}};
            int id = 1;
            for (int k = 0; k < LABEL_KINDS.length; k++) {
                Map<String, String> kind = new LinkedHashMap<>();
                for (String n : names[k]) {
                    kind.put(String.valueOf(id++), n);
                }
                labels.put(LABEL_KINDS[k], kind);
            }
        }
    }

    private ProfileEndpoints() {
    }

    public static ProfileState state(Store store) {
        return (ProfileState) store.bag.computeIfAbsent("profile", k -> new ProfileState());
    }

    static void register(AppServer s) {
        s.on("Sm/Circle/userOtherInfo", req -> {
            Store.User me = req.user();
            String targetUid = req.param("target_uid", "");
            if (targetUid.isEmpty()) {
                return Reply.ok(Reply.map("constellation", CONSTELLATIONS, "occupation", OCCUPATIONS,
                        "status", STATUSES, "orientation", ORIENTATIONS));
            }
            Store.User target = req.server.store().users.get(targetUid);
            if (target == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            ProfileState st = state(req.server.store());
            if (!target.user_id.equals(me.user_id)) {
                Visit v = new Visit();
                v.id = String.valueOf(st.nextId++);
                v.visitor = me.user_id;
                v.target = target.user_id;
                v.time = System.currentTimeMillis() / 1000;
                st.visits.add(v);
            }
            Map<String, Object> page = profilePage(req.server.store(), me, target);
            // the share card: the target's invite code (its id, as Sm/User/addInviteCode takes) and share page
            page.put("invite_token", target.user_id);
            page.put("share_url", req.server.baseUrl() + "h5/share.html?invite_code=" + target.user_id);
            return Reply.ok(page);
        });

        s.on("Sm/Circle/updateUserOtherInfo", req -> {
            Store.User me = req.user();
            String content = req.required("content").trim();
            Map<String, String> info = otherInfo(state(req.server.store()), me.user_id);
            if (content.startsWith("{")) {
                // the tag editor sends its whole model {constellation, occupation, status, orientation}
                Map<String, Object> model = new Gson().fromJson(content, new TypeToken<Map<String, Object>>() { }.getType());
                for (String field : OTHER_INFO_TYPES) {
                    Object value = model.get(field);
                    if (value != null && !String.valueOf(value).isEmpty()) {
                        info.put(field, String.valueOf(value));
                    }
                }
                return Reply.ok(Reply.map("result", true));
            }
            List<Map<String, Object>> items = new Gson().fromJson(content,
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> item : items) {
                int type = (int) Double.parseDouble(String.valueOf(item.get("type")));
                if (type < 0 || type >= OTHER_INFO_TYPES.length) {
                    return Reply.fail(Reply.PARAM_ERROR, "参数错误");
                }
                info.put(OTHER_INFO_TYPES[type], String.valueOf(item.get("content")));
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/user/updateprofile", req -> {
            Store.User me = req.user();
            if (req.params.containsKey("nickname") && req.param("nickname").trim().isEmpty()) {
                return Reply.fail(Reply.PARAM_ERROR, "昵称不能为空");
            }
            if (req.params.containsKey("nickname")) {
                me.nickname = req.param("nickname");
            }
            if (req.params.containsKey("signature")) {
                me.signature = req.param("signature");
            }
            if (req.params.containsKey("avatar")) {
                me.avatar = req.param("avatar");
            }
            if (req.params.containsKey("birthday")) {
                me.birthday = req.param("birthday");
            }
            Map<String, Object> profile = profile(state(req.server.store()), me.user_id);
            if (req.params.containsKey("background")) {
                profile.put("background", new Gson().fromJson(req.param("background"), List.class));
            }
            for (String key : new String[] {"voice", "hobby"}) {
                if (req.params.containsKey(key)) {
                    profile.put(key, req.param(key));
                }
            }
            com.netease.nimlib.sdk.NimCloud.setUserInfo(me.user_id, me.nickname, me.avatar);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Circle/label", req -> {
            req.user();
            ProfileState st = state(req.server.store());
            Map<String, Object> all = new LinkedHashMap<>();
            for (String kind : LABEL_KINDS) {
                all.put(kind, labelList(st, kind, st.labels.get(kind).keySet()));
            }
            return Reply.ok(all);
        });

        s.on("Sm/Circle/updateLabel", req -> {
            Store.User me = req.user();
            ProfileState st = state(req.server.store());
            Map<String, List<Object>> chosen = new Gson().fromJson(req.required("content"),
                    new TypeToken<Map<String, List<Object>>>() { }.getType());
            Map<String, List<String>> mine = new LinkedHashMap<>();
            for (String kind : LABEL_KINDS) {
                List<String> ids = new ArrayList<>();
                List<Object> given = chosen.get(kind);
                if (given != null) {
                    for (Object o : given) {
                        String id = o instanceof Map ? String.valueOf(((Map<?, ?>) o).get("label_id")) : String.valueOf(o);
                        if (!st.labels.get(kind).containsKey(id)) {
                            return Reply.fail(Reply.PARAM_ERROR, "标签不存在");
                        }
                        ids.add(id);
                    }
                }
                mine.put(kind, ids);
            }
            st.userLabels.put(me.user_id, mine);
            return Reply.ok(Reply.map("result", true), "");
        });

        s.on("Sm/Focus/getRelationCount", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            return Reply.ok(Reply.map("focus", String.valueOf(relation(store, me.user_id, 1).size()),
                    "fans", String.valueOf(relation(store, me.user_id, 2).size()),
                    "visitors", String.valueOf(relation(store, me.user_id, 3).size()),
                    "groupCount", "0"));
        });

        s.on("Sm/focus/getFocusList", req -> relationPage(req, Integer.parseInt(req.param("relation_type", "1"))));

        s.on("Sm/Focus/addBlackV1", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            String target = req.required("target_uid");
            if (!store.users.containsKey(target) || target.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "无法拉黑该用户");
            }
            ProfileState st = state(store);
            String key = me.user_id + ">" + target;
            if (store.blocks.add(key)) {
                st.blockIds.put(key, st.nextId++);
            }
            // a block ends the follows both ways
            store.follows.remove(key);
            store.follows.remove(target + ">" + me.user_id);
            return Reply.ok(Reply.map("result", true), "");
        });

        s.on("Sm/Focus/delBlack", req -> {
            Store.User me = req.user();
            String key = me.user_id + ">" + req.required("target_uid");
            boolean removed = req.server.store().blocks.remove(key);
            state(req.server.store()).blockIds.remove(key);
            return Reply.ok(Reply.map("result", removed));
        });

        s.on("Sm/Focus/checkBlack", req -> {
            Store.User me = req.user();
            return Reply.ok(Reply.map("result", req.server.store().blocks.contains(me.user_id + ">" + req.required("target_uid"))));
        });

        s.on("Sm/Focus/getBlackList", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            ProfileState st = state(store);
            int count = Integer.parseInt(req.param("count", String.valueOf(PAGE)));
            String lastId = req.param("last_id", "");
            List<Map<String, Object>> list = new ArrayList<>();
            boolean past = lastId.isEmpty();
            for (Map.Entry<String, Integer> e : st.blockIds.entrySet()) {
                String[] pair = e.getKey().split(">");
                if (!pair[0].equals(me.user_id)) {
                    continue;
                }
                String id = String.valueOf(e.getValue());
                if (!past) {
                    past = id.equals(lastId);
                    continue;
                }
                if (list.size() >= count) {
                    break;
                }
                Store.User u = store.users.get(pair[1]);
                list.add(Reply.map("id", id, "user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar,
                        "gender", u.gender, "signature", u.signature, "birthday", u.birthday));
            }
            return Reply.ok(Reply.map("blackList", list));
        });

        s.on("Sm/Report/addReport", req -> {
            Store.User me = req.user();
            ProfileState st = state(req.server.store());
            String content = req.param("content", "");
            String images = req.param("images", "");
            if (content.isEmpty() && (images.isEmpty() || "[]".equals(images))) {
                return Reply.fail(Reply.PARAM_ERROR, "请完善举报资料");
            }
            String targetUid = req.param("target_uid", "");
            if (!targetUid.isEmpty() && !req.server.store().users.containsKey(targetUid)) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            Report r = new Report();
            r.id = String.valueOf(st.nextId++);
            r.reporter = me.user_id;
            r.type = req.param("type", "0");
            r.targetUid = req.param("target_uid", "");
            r.momentId = req.param("moment_id", "");
            r.content = content;
            r.images = images;
            st.reports.add(r);
            return Reply.ok(Reply.map("result", true), "");
        });

        s.on("Sm/Videoauth/checkV1", req -> {
            Store.User me = req.user();
            ProfileState st = state(req.server.store());
            String status = st.authStatus.getOrDefault(me.user_id, "0");
            // the verification reward: claimable ("2") once verified, "3" once claimed
            String welfare = !"2".equals(status) ? "0" : st.rewardsClaimed.contains(me.user_id) ? "3" : "2";
            return Reply.ok(Reply.map("status", status, "content", st.authVideo.getOrDefault(me.user_id, ""),
                    "text", "请录制一段清晰的正脸视频", "task_text", "通过视频认证可领取奖励", "auth_switch", "1", "time", 10,
                    "reward_id", "auth_" + me.user_id, "welfare_status", welfare));
        });

        s.on("sm/wall/getReward", req -> {
            Store.User me = req.user();
            ProfileState st = state(req.server.store());
            if (!req.required("reward_id").equals("auth_" + me.user_id) || !"2".equals(st.authStatus.get(me.user_id))
                    || !st.rewardsClaimed.add(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "没有可领取的奖励");
            }
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/Videoauth/addV1", req -> {
            Store.User me = req.user();
            ProfileState st = state(req.server.store());
            st.authVideo.put(me.user_id, req.required("content"));
            st.authStatus.put(me.user_id, "1");
            return Reply.ok(Reply.map("result", true), "");
        });

        s.on("sm/Connect/addConnect", req -> {
            Store.User me = req.user();
            List<Map<String, Object>> sent = new Gson().fromJson(req.required("contact"),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            List<Map<String, Object>> saved = new ArrayList<>();
            for (Map<String, Object> c : sent) {
                if (String.valueOf(c.getOrDefault("account", "")).isEmpty()) {
                    return Reply.fail(Reply.PARAM_ERROR, "账号不能为空");
                }
                int type = ((Number) c.getOrDefault("account_type", 0)).intValue();
                saved.add(Reply.map("id", String.valueOf(state(req.server.store()).nextId++), "account", c.get("account"),
                        "account_type", String.valueOf(type), "image", c.get("image"), "is_show", true, "is_pay", 0,
                        "price", 0, "status", "1"));
            }
            state(req.server.store()).contacts.put(me.user_id, saved);
            return Reply.ok(Reply.map("result", true), "");
        });

        s.on("sm/Connect/getConnect", req -> {
            req.user();
            String target = req.required("target_uid");
            return Reply.ok(Reply.map("text", "填写联系方式，方便有缘人找到你",
                    "list", state(req.server.store()).contacts.getOrDefault(target, new ArrayList<>())));
        });

        s.on("Sm/Videoauth/getCode", req -> {
            Store.User me = req.user();
            String code = String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000));
            state(req.server.store()).authCode.put(me.user_id, code);
            return Reply.ok(Reply.map("code", code));
        });

        s.on("Sm/user/search", req -> {
            Store.User me = req.user();
            if (!req.params.containsKey("keyword")) {
                return relationPage(req, Integer.parseInt(req.param("type", "1")));
            }
            String keyword = req.required("keyword");
            Store store = req.server.store();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.user_id.equals(me.user_id) || store.blocks.contains(u.user_id + ">" + me.user_id)) {
                    continue;
                }
                if (u.user_id.equals(keyword) || u.nickname.contains(keyword)) {
                    list.add(listUser(u));
                }
            }
            return Reply.ok(list);
        });

        s.on("sm/wall/videoList", req -> {
            Store.User me = req.user();
            if (!req.params.containsKey("target_uid")) {
                return Reply.ok(wallEditPage(req.server.store(), me.user_id));
            }
            String target = req.param("target_uid", "");
            return Reply.ok(Reply.map("list", wall(req.server.store(), target)));
        });

        s.on("sm/wall/deleteWall", req -> {
            Store.User me = req.user();
            List<?> ids = new com.google.gson.Gson().fromJson(req.required("wall_ids"), List.class);
            wall(req.server.store(), me.user_id).removeIf(e -> ids.contains(e.get("wall_id")));
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/wall/createMedia", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            List<Map<String, Object>> mine = wall(store, me.user_id);
            boolean red = "1".equals(req.param("is_red", "0"));
            if (mine.size() >= WALL_VIDEOS || (red && redCount(mine) >= WALL_RED_VIDEOS)) {
                return Reply.fail(Reply.PARAM_ERROR, "视频数量已达上限");
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("wall_id", String.valueOf(state(store).nextId++));
            e.put("user_id", me.user_id);
            e.put("video", req.required("video"));
            e.put("video_cover", req.param("video_cover", ""));
            e.put("length", req.param("length", "0"));
            e.put("content", req.param("content", ""));
            e.put("is_red", red ? "1" : "0");
            e.put("price", red ? req.param("price", "") : "");
            e.put("play", "0");
            e.put("status", "1");
            mine.add(e);
            return Reply.ok(Reply.map("wall_id", e.get("wall_id")));
        });

        s.on("sm/wall/play", req -> {
            req.user();
            String wallId = req.required("wall_id");
            for (List<Map<String, Object>> entries : walls(req.server.store()).values()) {
                for (Map<String, Object> e : entries) {
                    if (wallId.equals(e.get("wall_id"))) {
                        return Reply.ok(Reply.map("video", e.get("video"), "userKey", e.get("user_id"),
                                "content", e.get("content"), "play", e.get("play")));
                    }
                }
            }
            return Reply.fail(Reply.NOT_FOUND, "视频不存在");
        });

        s.on("sm/upload/file", req -> {
            Store.User me = req.user();
            byte[] data = java.util.Base64.getDecoder().decode(req.required("data"));
            String name = req.param("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "upload/" + me.user_id + "/" + state(req.server.store()).nextId++ + "_" + name;
            files(req.server.store()).put(path, data);
            return Reply.ok(Reply.map("url", path));
        });

        s.on("Sm/System/updatePosition", req -> {
            Store.User me = req.user();
            Map<String, Object> profile = profile(state(req.server.store()), me.user_id);
            boolean hidden = "1".equals(req.param("hidden", "0"));
            profile.put("hide_position", hidden ? "1" : "0");
            profile.put("position", hidden ? "" : req.param("province", "") + req.param("city", ""));
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/system/buttonList", req -> {
            Object buttons = req.server.store().bag.get("buttons");
            return Reply.ok(buttons instanceof Map ? buttons : Reply.map("rank", "hottoplistgroup://"));
        });
    }

    /** The photo walls: uid -> wall entries {wall_id, video, video_cover, play, length, price, is_pay, is_red, content, user_id}. */
    @SuppressWarnings("unchecked")
    public static Map<String, List<Map<String, Object>>> walls(Store store) {
        return (Map<String, List<Map<String, Object>>>) store.bag.computeIfAbsent("walls", k -> new LinkedHashMap<String, List<Map<String, Object>>>());
    }

    public static List<Map<String, Object>> wall(Store store, String uid) {
        return walls(store).computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** How many wall videos a user may show, and how many of them may ask gold. */
    static final int WALL_VIDEOS = 6;
    static final int WALL_RED_VIDEOS = 2;
    static final List<String> WALL_PRICES = java.util.Arrays.asList("10", "20", "50");

    static int redCount(List<Map<String, Object>> entries) {
        int n = 0;
        for (Map<String, Object> e : entries) {
            n += "1".equals(e.get("is_red")) ? 1 : 0;
        }
        return n;
    }

    /** The wall editor's page: the caller's videos, the counts allowed, plays and gold earned. */
    static Map<String, Object> wallEditPage(Store store, String uid) {
        List<Map<String, Object>> mine = wall(store, uid);
        long plays = 0;
        long pay = 0;
        for (Map<String, Object> e : mine) {
            plays += Long.parseLong(String.valueOf(e.getOrDefault("play", "0")));
            pay += Long.parseLong(String.valueOf(e.getOrDefault("pay", "0")));
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("video_count", String.valueOf(WALL_VIDEOS));
        p.put("red_count", String.valueOf(WALL_RED_VIDEOS));
        p.put("total_play", String.valueOf(plays));
        p.put("total_pay", String.valueOf(pay));
        p.put("video_list", mine);
        p.put("red_wall", redCount(mine) < WALL_RED_VIDEOS);
        p.put("price_list", WALL_PRICES);
        return p;
    }

    /** Uploaded files by their path (sm/upload/file). */
    @SuppressWarnings("unchecked")
    public static Map<String, byte[]> files(Store store) {
        return (Map<String, byte[]>) store.bag.computeIfAbsent("files", k -> new LinkedHashMap<String, byte[]>());
    }

    /** The page of target's profile that me sees. */
    static Map<String, Object> profilePage(Store store, Store.User me, Store.User target) {
        ProfileState st = state(store);
        Map<String, Object> p = UserEndpoints.userInfo(target);
        p.remove("wy_password");
        p.put("d_uid", target.user_id);
        p.put("new_is_auth", "2".equals(st.authStatus.get(target.user_id)) ? "1" : "0");
        p.put("color", "#6F5BD9");
        p.put("position", "");
        p.put("vip_image", "");
        p.put("im_switch_img", "");
        p.put("wealth_level", "0");
        p.put("charm_level", "0");
        p.put("is_focus", store.follows.contains(me.user_id + ">" + target.user_id));
        p.put("focus", String.valueOf(relation(store, target.user_id, 1).size()));
        p.put("fans", String.valueOf(relation(store, target.user_id, 2).size()));
        p.put("is_black", store.blocks.contains(me.user_id + ">" + target.user_id));
        p.putAll(profile(st, target.user_id));
        if (!p.containsKey("background")) {
            p.put("background", new ArrayList<>());
        }
        Map<String, List<String>> chosen = st.userLabels.getOrDefault(target.user_id, new LinkedHashMap<>());
        Map<String, Object> tagLabel = new LinkedHashMap<>();
        Map<String, Object> tagInfo = new LinkedHashMap<>();
        for (int k = 0; k < LABEL_KINDS.length; k++) {
            String kind = LABEL_KINDS[k];
            tagLabel.put(kind, labelList(st, kind, chosen.getOrDefault(kind, new ArrayList<>())));
            tagInfo.put(kind, Reply.map("title", LABEL_TITLES[k]));
        }
        p.put("tag_label", tagLabel);
        p.put("tag_info", tagInfo);
        p.put("other_info", new LinkedHashMap<>(otherInfo(st, target.user_id)));
        p.put("wear_title", new ArrayList<>());
        // the names of the nature (hobby 1 S, 2 M, 0 undecided) the profile editor offers, for the viewer's sex
        p.put("check_hobby", Reply.map("m_s", "霸道总裁", "m_m", "温柔少年", "w_s", "御姐女王", "w_m", "软萌少女",
                "un", "随缘", "sex", "1".equals(me.gender) ? 1 : 2));
        p.put("group", new ArrayList<>());
        IntimateEndpoints.Close close = IntimateEndpoints.intimate(store).closeOf(target.user_id);
        if (close != null) {
            // the target's close relation: its id and the partner (the intimate avatar on the page)
            Store.User partner = store.users.get(close.user_id.equals(target.user_id) ? close.target_id : close.user_id);
            p.put("close_info", Reply.map("close_id", close.close_id, "close_user_info", IntimateEndpoints.userInfo(partner)));
        }
        return p;
    }

    static List<Map<String, Object>> labelList(ProfileState st, String kind, Iterable<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            list.add(Reply.map("label_id", id, "name", st.labels.get(kind).get(id), "checked", false));
        }
        return list;
    }

    static Map<String, String> otherInfo(ProfileState st, String uid) {
        return st.otherInfo.computeIfAbsent(uid, k -> {
            Map<String, String> m = new LinkedHashMap<>();
            for (String f : OTHER_INFO_TYPES) {
                m.put(f, "");
            }
            return m;
        });
    }

    static Map<String, Object> profile(ProfileState st, String uid) {
        return st.profile.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** uids related to uid: 1 the ones uid follows, 2 its fans, 3 its visitors (latest first, once each). */
    static List<String> relation(Store store, String uid, int type) {
        List<String> out = new ArrayList<>();
        if (type == 3) {
            List<Visit> visits = state(store).visits;
            for (int i = visits.size() - 1; i >= 0; i--) {
                Visit v = visits.get(i);
                if (v.target.equals(uid) && !out.contains(v.visitor)) {
                    out.add(v.visitor);
                }
            }
            return out;
        }
        for (String pair : store.follows) {
            String[] p = pair.split(">");
            if (type == 1 && p[0].equals(uid)) {
                out.add(p[1]);
            } else if (type == 2 && p[1].equals(uid)) {
                out.add(p[0]);
            }
        }
        return out;
    }

    /**
     * One page of the caller's relation list of type, after the entry whose id is last_id. An
     * entry's id is the user's uid, for visitors the id of the user's latest visit.
     */
    static Reply relationPage(AppServer.Req req, int type) {
        Store.User me = req.user();
        Store store = req.server.store();
        int count = Integer.parseInt(req.param("count", String.valueOf(PAGE)));
        String lastId = req.param("last_id", "");
        List<Map<String, Object>> all = new ArrayList<>();
        for (String uid : relation(store, me.user_id, type)) {
            Store.User u = store.users.get(uid);
            Map<String, Object> m = listUser(u);
            m.put("id", type == 3 ? latestVisit(store, uid, me.user_id) : u.user_id);
            m.put("visitor_uid", type == 3 ? u.user_id : "");
            boolean iFollow = store.follows.contains(me.user_id + ">" + u.user_id);
            boolean followsMe = store.follows.contains(u.user_id + ">" + me.user_id);
            m.put("relation", iFollow && followsMe ? "3" : iFollow ? "1" : followsMe ? "2" : "0");
            m.put("title_list", new ArrayList<>());
            all.add(m);
        }
        int from = 0;
        if (!lastId.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (lastId.equals(all.get(i).get("id"))) {
                    from = i + 1;
                }
            }
        }
        List<Map<String, Object>> users = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
        return Reply.ok(Reply.map("userList", users, "relation", new ArrayList<>()));
    }

    static String latestVisit(Store store, String visitor, String target) {
        String id = "";
        for (Visit v : state(store).visits) {
            if (v.visitor.equals(visitor) && v.target.equals(target)) {
                id = v.id;
            }
        }
        return id;
    }

    static Map<String, Object> listUser(Store.User u) {
        return Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                "birthday", u.birthday, "signature", u.signature, "is_auth", u.is_auth, "is_vip", u.is_vip,
                "wealth_level", "0", "charm_level", "0");
    }
}
