// Stand-in for the app's server: the square (moments feed) endpoints over the posts kept in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The square: posts (moments), likes, favourites, paid posts and the square's banners.
 * <ul>
 * <li>Sm/circle/release (content, type, url: JSON list of media, is_red, price_id or money,
 *     is_release "0" private, topic_id, length, video_cover, url_title, url_image, forward_id,
 *     forbidden, position: the place it was posted from, at_user: JSON list of the mentioned user
 *     ids) keeps a new post of the caller ->
 *     {result, moment_id}; with moment_id and no content it makes the caller's private post
 *     public.
 * <li>Sm/Circle/listV1 (count, start | page_info | release_time | moment_id; type: one post kind;
 *     focus "1": only posts of users the caller follows; topic "1": only posts with a topic;
 *     topic_id: only the posts of that channel;
 *     target_uid: one user's) -> the public posts, newest first.
 *     Sm/Circle/recommendV1: the same posts, top ones first, then the recommended ones.
 *     Sm/Circle/myMomentV1 (target_uid, default the caller): that user's posts (the caller's own
 *     private ones too; with moment_id and no page_info, that post as moment_info above the first page
 *     and out of the pages);
 *     Sm/Circle/myPrivateMoment (target_uid): the caller's private posts;
 *     Sm/Circle/myFavoriteV1 (favorite_id | page_info): the caller's favourites, last first.
 *     Each page answers the app's list model: {start, page_info (the next offset), moment_list,
 *     user (the authors and the users their posts mention), like, display, favorite, topic_list}:
 *     a row's at_user holds the ids it mentions; like/favorite hold the caller's liked and
 *     favourite post ids, display the paid posts the caller may see; a forward's row carries its
 *     original's row as forward.
 * <li>Sm/Circle/addlike (moment_id): a post is liked once; a second like answers result false
 *     with a message. Sm/Circle/addFavorite (moment_id) adds or, when there, removes the
 *     favourite -> {result}.
 * <li>Sm/Circle/pay (moment_id): unlocks a paid post for the caller against the caller's gold;
 *     without enough gold -> result false, "余额不足" (nothing is charged).
 * <li>Sm/Circle/delMoment (moment_id): the caller's own post is deleted -> {result}; someone
 *     else's is refused.
 * <li>Sm/circle/playCount (moment_id): one more play.
 * <li>Sm/Banner/getMomentBanner -> the square banners [{type, linkUrl, url, image}].
 * </ul>
 */
public final class SquareEndpoints {
    static final int PAGE = 20;
    private static final Gson GSON = new Gson();

    /** One post, with the fields the app's list model reads. */
    public static final class Moment {
        public String moment_id;
        public String user_id;
        public String content = "";
        /** 0 photos, 1 video, 2 voice, 3 text, 4 web link, 5 forward. */
        public String type = "3";
        public List<String> media = new ArrayList<>();
        public String money = "0";
        public String is_red = "0";
        public String release_time;
        public String release_timestamp;
        public String operate_time;
        public int comment_count;
        public int like_count;
        public int pay_count;
        public int play_count;
        public String fine = "0";
        public String top = "0";
        public String recommend = "0";
        public String is_anonymous = "0";
        public String topic_id = "";
        public String video_cover = "";
        public String length = "0";
        public String url_title = "";
        public String url_image = "";
        public String forward_id = "";
        public String forbidden = "0";
        /** The place it was posted from (the row's time line shows it). */
        public String position = "";
        /** The users mentioned in the content (each as its *!user_id!* marker). */
        public List<String> at_user = new ArrayList<>();
        public boolean released = true;
        public boolean deleted;
        long seconds;
    }

    /** One banner of the square. */
    public static final class Banner {
        public String type = "1";
        public String linkUrl = "";
        public String url = "";
        public String image = "";
    }

    /** The square's state, kept in the store's bag. */
    public static final class State {
        public final List<Moment> moments = new ArrayList<>();
        /** matchmaker posts (Sm/matchmaker/add), kept out of the square's lists. */
        public final List<Moment> matchmakers = new ArrayList<>();
        /** "uid:moment_id" of each like. */
        public final Set<String> likes = new LinkedHashSet<>();
        /** "uid:moment_id" of each unlocked paid post. */
        public final Set<String> paid = new LinkedHashSet<>();
        /** favourites in the order they were made: {favorite_id, uid, moment_id}. */
        public final List<String[]> favorites = new ArrayList<>();
        public final List<Banner> banners = new ArrayList<>();
        int nextMoment = 1;
        int nextFavorite = 1;
        long lastSeconds;

        public Moment find(String momentId) {
            for (Moment m : moments) {
                if (m.moment_id.equals(momentId) && !m.deleted) {
                    return m;
                }
            }
            return null;
        }
    }

    private SquareEndpoints() {
    }

    /** A post deleted by its author (Sm/Circle/delMoment, Sm/moment/del): anyone else is refused. */
    static Reply deleteMoment(AppServer.Req req) {
        Store.User me = req.user();
        Moment m = state(req.server).find(req.required("moment_id"));
        if (m == null) {
            return Reply.ok(Reply.map("result", false), "动态已删除");
        }
        if (!m.user_id.equals(me.user_id)) {
            return Reply.ok(Reply.map("result", false), "只能删除自己的动态");
        }
        m.deleted = true;
        return Reply.ok(Reply.map("result", true));
    }

    public static State state(AppServer server) {
        return (State) server.store().bag.computeIfAbsent("square", k -> new State());
    }

    /**
     * Keeps a new post of uid from the release form. A post released within the second of the
     * one before takes the next second, so release times stay distinct (they page the lists).
     */
    public static Moment release(AppServer server, String uid, Map<String, String> form) {
        State st = state(server);
        Moment m = new Moment();
        m.moment_id = String.valueOf(st.nextMoment++);
        m.user_id = uid;
        m.content = form.getOrDefault("content", "");
        m.type = nonEmpty(form.get("type"), "3");
        String url = form.get("url");
        if (url != null && !url.isEmpty()) {
            List<String> media = GSON.fromJson(url, new TypeToken<List<String>>() { }.getType());
            if (media != null) {
                m.media.addAll(media);
            }
        }
        m.is_red = "1".equals(form.get("is_red")) ? "1" : "0";
        if ("1".equals(m.is_red)) {
            m.money = nonEmpty(form.get("money"), nonEmpty(form.get("price_id"), "0"));
        }
        m.released = !"0".equals(form.get("is_release"));
        m.topic_id = form.getOrDefault("topic_id", "");
        m.length = nonEmpty(form.get("length"), "0");
        m.video_cover = form.getOrDefault("video_cover", "");
        m.url_title = form.getOrDefault("url_title", "");
        m.url_image = form.getOrDefault("url_image", "");
        m.forward_id = form.getOrDefault("forward_id", "");
        m.forbidden = nonEmpty(form.get("forbidden"), "0");
        m.is_anonymous = nonEmpty(form.get("is_anonymous"), "0");
        m.position = form.getOrDefault("position", "");
        List<String> atUser = GSON.fromJson(nonEmpty(form.get("at_user"), "[]"), new TypeToken<List<String>>() { }.getType());
        for (String id : atUser) {
            if (server.store().users.containsKey(id)) {
                m.at_user.add(id);
            }
        }
        long now = System.currentTimeMillis() / 1000;
        m.seconds = Math.max(now, st.lastSeconds + 1);
        st.lastSeconds = m.seconds;
        m.release_timestamp = String.valueOf(m.seconds);
        m.release_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(m.seconds * 1000));
        m.operate_time = m.release_time;
        st.moments.add(m);
        return m;
    }

    public static void register(AppServer server) {
        server.on("Sm/circle/release", req -> {
            Store.User me = req.user();
            String momentId = req.param("moment_id");
            if (momentId != null && !momentId.isEmpty() && req.param("content") == null) {
                Moment m = state(server).find(momentId);
                if (m == null || !m.user_id.equals(me.user_id)) {
                    return Reply.ok(Reply.map("result", false), "动态不存在");
                }
                m.released = true;
                return Reply.ok(Reply.map("result", true));
            }
            String type = req.param("type", "3");
            if (req.param("content", "").trim().isEmpty() && "3".equals(type)) {
                return Reply.fail(Reply.PARAM_ERROR, "请输入动态内容");
            }
            Moment m = release(server, me.user_id, req.params);
            return Reply.ok(Reply.map("result", true, "moment_id", m.moment_id));
        });
        server.on("Sm/Circle/listV1", req -> {
            String uid = req.user().user_id;
            String kind = req.param("type");
            boolean focus = "1".equals(req.param("focus"));
            boolean topic = "1".equals(req.param("topic"));
            String target = req.param("target_uid", "");
            String topicId = req.param("topic_id", "");
            List<Moment> list = select(server, m -> m.released
                    && (kind == null || kind.isEmpty() || kind.equals(m.type))
                    && (topicId.isEmpty() || topicId.equals(m.topic_id))
                    && (!focus || server.store().follows.contains(uid + ">" + m.user_id))
                    && (!topic || !m.topic_id.isEmpty())
                    && (target.isEmpty() || target.equals(m.user_id)));
            return Reply.ok(page(server, uid, list, req));
        });
        server.on("Sm/Circle/recommendV1", req -> {
            String uid = req.user().user_id;
            String target = req.param("target_uid", "");
            List<Moment> list = select(server, m -> m.released && (target.isEmpty() || target.equals(m.user_id)));
            list.sort(Comparator.comparing((Moment m) -> !"1".equals(m.top))
                    .thenComparing(m -> !"1".equals(m.recommend)));
            return Reply.ok(page(server, uid, list, req));
        });
        server.on("Sm/Circle/myMomentV1", req -> {
            String uid = req.user().user_id;
            String target = req.param("target_uid", uid);
            List<Moment> list = select(server, m -> m.user_id.equals(target) && (m.released || target.equals(uid)));
            Moment opened = state(server).find(req.param("moment_id", ""));
            if (opened == null || !list.contains(opened) || req.param("page_info") != null) {
                return Reply.ok(page(server, uid, list, req));
            }
            // the post the list was opened at: moment_info above the first page; the pages (by
            // release_time) go without it
            list.remove(opened);
            String time = req.param("release_time", "");
            int from = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).release_time.equals(time)) {
                    from = i + 1;
                }
            }
            Map<String, Object> p = page(server, uid, list, from, count(req));
            if (time.isEmpty()) {
                p.put("moment_info", row(opened));
            }
            return Reply.ok(p);
        });
        server.on("Sm/Circle/myPrivateMoment", req -> {
            String uid = req.user().user_id;
            String target = req.param("target_uid", uid);
            List<Moment> list = select(server, m -> !m.released && m.user_id.equals(target) && target.equals(uid));
            return Reply.ok(page(server, uid, list, req));
        });
        server.on("Sm/Circle/myFavoriteV1", req -> {
            String uid = req.user().user_id;
            State st = state(server);
            List<Moment> list = new ArrayList<>();
            List<String> favoriteIds = new ArrayList<>();
            for (int i = st.favorites.size() - 1; i >= 0; i--) {
                String[] f = st.favorites.get(i);
                Moment m = st.find(f[2]);
                if (f[1].equals(uid) && m != null) {
                    list.add(m);
                    favoriteIds.add(f[0]);
                }
            }
            int from = 0;
            String after = req.param("favorite_id");
            if (after != null && favoriteIds.contains(after)) {
                from = favoriteIds.indexOf(after) + 1;
            }
            from = offset(req, from);
            Map<String, Object> p = page(server, uid, list, from, count(req));
            List<Map<String, Object>> rows = (List<Map<String, Object>>) p.get("moment_list");
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).put("favorite_id", favoriteIds.get(from + i));
            }
            return Reply.ok(p);
        });
        server.on("Sm/Circle/addlike", req -> {
            String uid = req.user().user_id;
            Moment m = state(server).find(req.required("moment_id"));
            if (m == null) {
                return Reply.ok(Reply.map("result", false), "动态已删除");
            }
            if (!state(server).likes.add(uid + ":" + m.moment_id)) {
                return Reply.ok(Reply.map("result", false), "您已经赞过了");
            }
            m.like_count++;
            MomentNotices.tell(server, req.user(), m, "赞了你的动态");
            return Reply.ok(Reply.map("result", true));
        });
        server.on("Sm/Circle/addFavorite", req -> {
            String uid = req.user().user_id;
            State st = state(server);
            Moment m = st.find(req.required("moment_id"));
            if (m == null) {
                return Reply.ok(Reply.map("result", false), "动态已删除");
            }
            for (int i = 0; i < st.favorites.size(); i++) {
                String[] f = st.favorites.get(i);
                if (f[1].equals(uid) && f[2].equals(m.moment_id)) {
                    st.favorites.remove(i);
                    return Reply.ok(Reply.map("result", true));
                }
            }
            st.favorites.add(new String[] {String.valueOf(st.nextFavorite++), uid, m.moment_id});
            return Reply.ok(Reply.map("result", true));
        });
        server.on("Sm/Circle/pay", req -> {
            Store.User me = req.user();
            State st = state(server);
            Moment m = st.find(req.required("moment_id"));
            if (m == null) {
                return Reply.ok(Reply.map("result", false), "动态已删除");
            }
            String key = me.user_id + ":" + m.moment_id;
            if (!"1".equals(m.is_red) || m.user_id.equals(me.user_id) || st.paid.contains(key)) {
                return Reply.ok(Reply.map("result", true));
            }
            long price = toLong(m.money);
            long gold = toLong(me.gold);
            if (gold < price) {
                return Reply.ok(Reply.map("result", false), "余额不足，请先充值");
            }
            me.gold = String.valueOf(gold - price);
            st.paid.add(key);
            m.pay_count++;
            return Reply.ok(Reply.map("result", true));
        });
        server.on("Sm/Circle/delMoment", SquareEndpoints::deleteMoment);
        server.on("Sm/circle/playCount", req -> {
            Moment m = state(server).find(req.required("moment_id"));
            if (m != null) {
                m.play_count++;
            }
            return Reply.ok(Reply.map("result", m != null));
        });
        server.on("Sm/Banner/getMomentBanner", req -> {
            req.user();
            return Reply.ok(new ArrayList<>(state(server).banners));
        });
    }

    /** The posts that pass, newest first. */
    static List<Moment> select(AppServer server, Predicate<Moment> keep) {
        List<Moment> list = new ArrayList<>();
        for (Moment m : state(server).moments) {
            if (!m.deleted && keep.test(m)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Moment m) -> m.seconds).reversed());
        return list;
    }

    /** One page of list after the request's cursor. */
    static Map<String, Object> page(AppServer server, String uid, List<Moment> list, AppServer.Req req) {
        int from = 0;
        String time = req.param("release_time", req.param("operate_time"));
        String after = req.param("moment_id");
        for (int i = 0; i < list.size(); i++) {
            Moment m = list.get(i);
            if ((time != null && !time.isEmpty() && time.equals(m.release_time))
                    || (after != null && !after.isEmpty() && after.equals(m.moment_id))) {
                from = i + 1;
            }
        }
        return page(server, uid, list, offset(req, from), count(req));
    }

    static Map<String, Object> page(AppServer server, String uid, List<Moment> list, int from, int count) {
        State st = state(server);
        List<Moment> rows = from >= list.size() ? Collections.emptyList()
                : list.subList(from, Math.min(list.size(), from + count));
        List<Map<String, Object>> momentList = new ArrayList<>();
        List<String> like = new ArrayList<>();
        List<String> display = new ArrayList<>();
        List<String> favorite = new ArrayList<>();
        Map<String, Object> users = new LinkedHashMap<>();
        for (Moment m : rows) {
            momentList.add(row(m));
            Moment original = m.forward_id.isEmpty() ? null : st.find(m.forward_id);
            if (original != null) {
                momentList.get(momentList.size() - 1).put("forward", row(original));
            }
            if (st.likes.contains(uid + ":" + m.moment_id)) {
                like.add(m.moment_id);
            }
            if ("1".equals(m.is_red) && (m.user_id.equals(uid) || st.paid.contains(uid + ":" + m.moment_id))) {
                display.add(m.moment_id);
            }
            for (String[] f : st.favorites) {
                if (f[1].equals(uid) && f[2].equals(m.moment_id)) {
                    favorite.add(m.moment_id);
                }
            }
            List<String> ids = new ArrayList<>(m.at_user);
            ids.add(0, m.user_id);
            if (original != null) {
                ids.addAll(original.at_user);
            }
            for (String id : ids) {
                Store.User u = server.store().users.get(id);
                if (u != null && !users.containsKey(u.user_id)) {
                    users.put(u.user_id, Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar,
                            "title_list", new ArrayList<String>()));
                }
            }
        }
        int next = from + rows.size();
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("start", next);
        p.put("page_info", String.valueOf(next));
        p.put("moment_list", momentList);
        p.put("user", new ArrayList<>(users.values()));
        p.put("like", like);
        p.put("display", display);
        p.put("favorite", favorite);
        p.put("topic_list", new ArrayList<>());
        return p;
    }

    static Map<String, Object> row(Moment m) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("moment_id", m.moment_id);
        r.put("user_id", m.user_id);
        r.put("content", m.content);
        r.put("type", m.type);
        r.put("media", new ArrayList<>(m.media));
        r.put("money", m.money);
        r.put("is_red", m.is_red);
        r.put("release_time", m.release_time);
        r.put("release_timestamp", m.release_timestamp);
        r.put("operate_time", m.operate_time);
        r.put("comment_count", String.valueOf(m.comment_count));
        r.put("like_count", String.valueOf(m.like_count));
        r.put("pay_count", String.valueOf(m.pay_count));
        r.put("play_count", String.valueOf(m.play_count));
        r.put("fine", m.fine);
        r.put("top", m.top);
        r.put("recommend", m.recommend);
        r.put("is_anonymous", m.is_anonymous);
        r.put("topic_id", m.topic_id);
        r.put("video_cover", m.video_cover);
        r.put("length", m.length);
        r.put("url_title", m.url_title);
        r.put("url_image", m.url_image);
        r.put("forward_id", m.forward_id);
        r.put("forbidden", m.forbidden);
        r.put("position", m.position);
        r.put("at_user", new ArrayList<>(m.at_user));
        r.put("freeze", "0");
        r.put("is_release", m.released ? "1" : "0");
        return r;
    }

    /** page_info (an offset this server handed out) wins over the other cursors. */
    static int offset(AppServer.Req req, int from) {
        String pageInfo = req.param("page_info");
        if (pageInfo != null && !pageInfo.isEmpty()) {
            return (int) toLong(pageInfo);
        }
        String start = req.param("start");
        if (start != null && !start.isEmpty()) {
            return (int) toLong(start);
        }
        return from;
    }

    static int count(AppServer.Req req) {
        long n = toLong(req.param("count", String.valueOf(PAGE)));
        return n <= 0 ? PAGE : (int) n;
    }

    static long toLong(String s) {
        try {
            return Long.parseLong(s == null ? "0" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String nonEmpty(String s, String def) {
        return s == null || s.isEmpty() ? def : s;
    }
}
