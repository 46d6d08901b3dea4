// Stand-in for the app's server: a post's detail, its comments and likers, channels and the release conditions, over the square's posts.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A post and what hangs on it; the posts themselves are the square's ({@link SquareEndpoints},
 * where Sm/circle/release keeps them), so a post released here is the one the feed lists.
 * <ul>
 * <li>sm/Circle/detailV1 (moment_id) -> the post as one list page (moment_list with it, user,
 *     like, display, favorite, at_user) plus moment_info and moment (the post itself, with its
 *     create_time); a deleted
 *     post, or someone else's private one, answers the message "动态不存在".
 * <li>Sm/Circle/commentList (moment_id; comment_id: the oldest one shown; count) -> the post's
 *     comments older than that one, newest first: {comment_list, user}.
 * <li>Sm/Circle/addComment (moment_id, content; target_uid and type "1" for a reply) keeps the
 *     comment -> {comment_list: [it], user}; an empty one is refused, and so is one on a post whose
 *     author closed comments (forbidden "1") or froze them.
 * <li>Sm/Circle/delComment (comment_id, moment_id): the comment's author or the post's author
 *     deletes it -> {result}; anyone else gets result false and a message.
 * <li>sm/circle/likeList, Sm/moment/getLikeList (moment_id; like_id: the last one shown) -> the
 *     post's likers, last first: {like_list: [{like_id, user_id, userInfo}], like, user}.
 * <li>Sm/moment/del (moment_id): as Sm/Circle/delMoment.
 * <li>sm/circle/changeFreezeStatus (moment_id, freeze "1"/"0"): the author freezes or opens the
 *     comments -> {result}. sm/Circle/setSelfTopMoment (moment_id, top): the author's one post on
 *     top of the author's page -> {result}.
 * <li>Sm/Circle/topicList -> the channels a post can be put in {topic_list: [{topic_id, title,
 *     url}]}.
 * <li>Sm/User/sendMomentCondition -> {red_chance: the paid posts left today}; Sm/Circle/lastChance
 *     -> the same count. Sm/matchmaker/sendMomentCondition -> {result: true} for a VIP,
 *     who alone may post a matchmaker post; anyone else is refused as must pay (1005).
 *     Sm/matchmaker/add -> a VIP's matchmaker post, kept apart from the square's moments, with its
 *     options (property, need, exposure). Sm/matchmaker/getProperty, Sm/matchmaker/getExposureConfig
 *     -> {config: [{id, text}]}: what an author may say he is, the exposures a post may have.
 * </ul>
 */
public final class PublishEndpoints {
    static final int PAGE = 20;
    /** Paid posts one user may release a day. */
    static final int RED_CHANCES = 3;

    /** One comment, with the fields of the app's comment list. */
    public static final class Comment {
        public String comment_id;
        public String moment_id;
        public String user_id;
        public String target_uid = "0";
        /** "0" a comment on the post, "1" a reply to target_uid. */
        public String type = "0";
        public String content;
        public String create_time;
        public boolean deleted;
    }

    /** One channel. */
    public static final class Topic {
        public String topic_id;
        public String title;
        public String url = "";
    }

    /** The comments, likes order and channels, kept in the store's bag. */
    public static final class State {
        public final List<Comment> comments = new ArrayList<>();
        public final List<Topic> topics = new ArrayList<>();
        /** matchmaker post id -> the options it was sent with: {property, need, exposure} ids. */
        public final Map<String, String[]> matchmakerChoices = new LinkedHashMap<>();
        /** moment ids whose comments are frozen by the author. */
        public final java.util.Set<String> frozen = new java.util.LinkedHashSet<>();
        int nextComment = 1;

        State() {
            String[] titles = {"日常", "心情", "旅行"};
            for (int i = 0; i < titles.length; i++) {
                Topic t = new Topic();
                t.topic_id = String.valueOf(i + 1);
                t.title = titles[i];
                topics.add(t);
            }
        }

        public List<Comment> commentsOf(String momentId) {
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments) {
                if (!c.deleted && c.moment_id.equals(momentId)) {
                    list.add(c);
                }
            }
            return list;
        }
    }

    private PublishEndpoints() {
    }

    public static State state(AppServer server) {
        return (State) server.store().bag.computeIfAbsent("publish", k -> new State());
    }

    /** The post the caller may see, or a refusal with the app's message. */
    static SquareEndpoints.Moment visible(AppServer server, String uid, String momentId) {
        SquareEndpoints.Moment m = SquareEndpoints.state(server).find(momentId);
        if (m == null || (!m.released && !m.user_id.equals(uid))) {
            return null;
        }
        return m;
    }

    public static void register(AppServer server) {
        server.on("sm/Circle/detailV1", req -> {
            String uid = req.user().user_id;
            SquareEndpoints.Moment m = visible(server, uid, req.required("moment_id"));
            if (m == null) {
                return Reply.ok(null, "动态不存在");
            }
            List<SquareEndpoints.Moment> one = new ArrayList<>();
            one.add(m);
            Map<String, Object> p = SquareEndpoints.page(server, uid, one, 0, 1);
            Map<String, Object> row = ((List<Map<String, Object>>) p.get("moment_list")).get(0);
            row.put("freeze", state(server).frozen.contains(m.moment_id) ? "1" : "0");
            row.put("create_time", m.release_time);
            p.put("moment_info", row);
            p.put("moment", row);
            p.put("at_user", new ArrayList<>(m.at_user));
            return Reply.ok(p);
        });
        server.on("Sm/Circle/commentList", req -> {
            String uid = req.user().user_id;
            SquareEndpoints.Moment m = visible(server, uid, req.required("moment_id"));
            if (m == null) {
                return Reply.ok(null, "动态不存在");
            }
            List<Comment> all = state(server).commentsOf(m.moment_id);
            java.util.Collections.reverse(all);
            int from = 0;
            String after = req.param("comment_id");
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).comment_id.equals(after)) {
                    from = i + 1;
                }
            }
            int count = (int) SquareEndpoints.toLong(req.param("count", String.valueOf(PAGE)));
            List<Comment> rows = all.subList(Math.min(from, all.size()),
                    Math.min(all.size(), from + (count <= 0 ? PAGE : count)));
            return Reply.ok(comments(server, rows));
        });
        server.on("Sm/Circle/addComment", req -> {
            Store.User me = req.user();
            SquareEndpoints.Moment m = visible(server, me.user_id, req.required("moment_id"));
            if (m == null) {
                return Reply.ok(null, "动态不存在");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Reply.fail(Reply.PARAM_ERROR, "请输入评论内容");
            }
            if ("1".equals(m.forbidden) || state(server).frozen.contains(m.moment_id)) {
                return Reply.ok(null, "该动态已关闭评论");
            }
            Comment c = new Comment();
            c.comment_id = String.valueOf(state(server).nextComment++);
            c.moment_id = m.moment_id;
            c.user_id = me.user_id;
            String target = req.param("target_uid", "");
            boolean reply = "1".equals(req.param("type")) && !target.isEmpty() && server.store().users.containsKey(target);
            c.type = reply ? "1" : "0";
            c.target_uid = reply ? target : m.user_id;
            c.content = content;
            c.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            state(server).comments.add(c);
            m.comment_count++;
            MomentNotices.tell(server, me, m, content);
            List<Comment> one = new ArrayList<>();
            one.add(c);
            return Reply.ok(comments(server, one));
        });
        server.on("Sm/Circle/delComment", req -> {
            Store.User me = req.user();
            String commentId = req.required("comment_id");
            Comment found = null;
            for (Comment c : state(server).comments) {
                if (!c.deleted && c.comment_id.equals(commentId)) {
                    found = c;
                }
            }
            if (found == null) {
                return Reply.ok(Reply.map("result", false), "评论已删除");
            }
            SquareEndpoints.Moment m = SquareEndpoints.state(server).find(found.moment_id);
            if (!found.user_id.equals(me.user_id) && (m == null || !m.user_id.equals(me.user_id))) {
                return Reply.ok(Reply.map("result", false), "只能删除自己的评论");
            }
            found.deleted = true;
            if (m != null && m.comment_count > 0) {
                m.comment_count--;
            }
            return Reply.ok(Reply.map("result", true));
        });
        AppServer.Handler likeList = req -> {
            String uid = req.user().user_id;
            SquareEndpoints.Moment m = visible(server, uid, req.required("moment_id"));
            if (m == null) {
                return Reply.ok(null, "动态不存在");
            }
            List<String> likers = new ArrayList<>();
            for (String like : SquareEndpoints.state(server).likes) {
                int colon = like.indexOf(':');
                if (like.substring(colon + 1).equals(m.moment_id)) {
                    likers.add(0, like.substring(0, colon));
                }
            }
            int from = 0;
            String after = req.param("like_id");
            if (after != null && likers.contains(after)) {
                from = likers.indexOf(after) + 1;
            }
            int count = (int) SquareEndpoints.toLong(req.param("count", String.valueOf(PAGE)));
            List<Map<String, Object>> likeRows = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            for (int i = from; i < likers.size() && likeRows.size() < (count <= 0 ? PAGE : count); i++) {
                Map<String, Object> user = user(server, likers.get(i));
                user.put("like_id", likers.get(i));
                likeRows.add(Reply.map("like_id", likers.get(i), "user_id", likers.get(i), "userInfo", user));
                users.add(user);
            }
            return Reply.ok(Reply.map("like_list", likeRows, "like", likeRows, "user", users));
        };
        server.on("sm/circle/likeList", likeList);
        server.on("Sm/moment/getLikeList", likeList);
        server.on("Sm/moment/del", SquareEndpoints::deleteMoment);
        server.on("sm/circle/changeFreezeStatus", req -> {
            Store.User me = req.user();
            SquareEndpoints.Moment m = SquareEndpoints.state(server).find(req.required("moment_id"));
            if (m == null || !m.user_id.equals(me.user_id)) {
                return Reply.ok(Reply.map("result", false), "只能操作自己的动态");
            }
            if ("1".equals(req.param("freeze"))) {
                state(server).frozen.add(m.moment_id);
            } else {
                state(server).frozen.remove(m.moment_id);
            }
            return Reply.ok(Reply.map("result", true));
        });
        server.on("sm/Circle/setSelfTopMoment", req -> {
            Store.User me = req.user();
            SquareEndpoints.Moment m = SquareEndpoints.state(server).find(req.required("moment_id"));
            if (m == null || !m.user_id.equals(me.user_id)) {
                return Reply.ok(Reply.map("result", false), "只能操作自己的动态");
            }
            boolean top = "1".equals(req.param("top"));
            for (SquareEndpoints.Moment other : SquareEndpoints.state(server).moments) {
                if (other.user_id.equals(me.user_id)) {
                    other.top = "0";
                }
            }
            m.top = top ? "1" : "0";
            return Reply.ok(Reply.map("result", true));
        });
        server.on("Sm/Circle/topicList", req -> {
            req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Topic t : state(server).topics) {
                rows.add(Reply.map("topic_id", t.topic_id, "title", t.title, "url", t.url));
            }
            return Reply.ok(Reply.map("topic_list", rows));
        });
        AppServer.Handler condition = req -> {
            String uid = req.user().user_id;
            return Reply.ok(Reply.map("red_chance", String.valueOf(redChance(server, uid))));
        };
        server.on("Sm/User/sendMomentCondition", condition);
        server.on("Sm/matchmaker/sendMomentCondition", req -> {
            if (!"1".equals(req.user().is_vip)) {
                return Reply.fail(Reply.MUST_PAY, "开通VIP后才能发布红娘动态");
            }
            return Reply.ok(Reply.map("result", true));
        });
        server.on("Sm/matchmaker/add", req -> {
            Store.User me = req.user();
            if (!"1".equals(me.is_vip)) {
                return Reply.fail(Reply.MUST_PAY, "开通VIP后才能发布红娘动态");
            }
            SquareEndpoints.Moment m = SquareEndpoints.release(server, me.user_id, req.params);
            SquareEndpoints.State st = SquareEndpoints.state(server);
            st.moments.remove(m);
            st.matchmakers.add(m);
            state(server).matchmakerChoices.put(m.moment_id, new String[] {req.params.get("property"),
                    req.params.get("need"), req.params.get("exposure")});
            return Reply.ok(Reply.map("result", true, "moment_id", m.moment_id));
        });
        server.on("Sm/matchmaker/getProperty", req -> Reply.ok(Reply.map("config", options("未婚", "离异"))));
        server.on("Sm/matchmaker/getExposureConfig", req -> Reply.ok(Reply.map("config",
                options("曝光1天", "曝光2天", "曝光3天"))));
        server.on("Sm/Circle/lastChance", req -> {
            String uid = req.user().user_id;
            return Reply.ok(Reply.map("red_chance", String.valueOf(redChance(server, uid))));
        });
    }

    /** A matchmaker option list [{id, text}], ids from 1 in order. */
    static List<Map<String, Object>> options(String... texts) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            rows.add(Reply.map("id", String.valueOf(i + 1), "text", texts[i]));
        }
        return rows;
    }

    /** Paid posts uid may still release today. */
    static int redChance(AppServer server, String uid) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        int used = 0;
        for (SquareEndpoints.Moment m : SquareEndpoints.state(server).moments) {
            if (m.user_id.equals(uid) && "1".equals(m.is_red) && m.release_time.startsWith(today)) {
                used++;
            }
        }
        return Math.max(0, RED_CHANCES - used);
    }

    /** A page of comments with their authors and reply targets. */
    static Map<String, Object> comments(AppServer server, List<Comment> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> users = new LinkedHashMap<>();
        for (Comment c : rows) {
            list.add(Reply.map("comment_id", c.comment_id, "moment_id", c.moment_id, "content", c.content,
                    "user_id", c.user_id, "target_uid", c.target_uid, "type", c.type, "create_time", c.create_time));
            for (String uid : new String[] {c.user_id, c.target_uid}) {
                if (!users.containsKey(uid) && server.store().users.containsKey(uid)) {
                    users.put(uid, user(server, uid));
                }
            }
        }
        return Reply.map("comment_list", list, "user", new ArrayList<>(users.values()));
    }

    /** The user fields the app's comment and like rows read. */
    static Map<String, Object> user(AppServer server, String uid) {
        Store.User u = server.store().users.get(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", uid);
        m.put("nickname", u == null ? "" : u.nickname);
        m.put("avatar", u == null ? "" : u.avatar);
        m.put("gender", u == null ? "1" : u.gender);
        m.put("is_vip", u == null ? "0" : u.is_vip);
        m.put("birthday", u == null ? "" : u.birthday);
        m.put("wealth_level", "0");
        m.put("charm_level", "0");
        m.put("title_list", new ArrayList<String>());
        return m;
    }
}
