// Stand-in for the app's server: the home index, topics, tasks (demands), comics and official activities over state kept in memory.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home index and the topic part.
 * <ul>
 * <li>sm/system/getIndex -> {floor: the index floors [{type, title, second_title, data_key,
 *     data_url, link_url, bg_image}], floor_data: a JSON text whose keys are the floors' data_key
 *     and whose values are each floor's data}. The recommend floor (type 3) lists the users the
 *     server knows (the caller left out), a page of {@link #PAGE}; its 换一批 asks
 *     Sm/meet/recommendList (page_info: the offset, none for the page after the index's) ->
 *     {page_info (the next offset), list}, from the start again after the last.
 * <li>Sm/meet/getMeetList (the online list; last_time: for a page after the first, with page_info:
 *     its offset) -> {page_info (the next offset), list}: the first page without last_time, else the
 *     next page of those users, from the start again after the last.
 * <li>Tasks (demands): Sm/Demand/list (release_time: the last shown one's, for the next page;
 *     condition 0 all, 1 VIP users', 2 reward (type 0), 3 charge (type 1), 4 the caller's own) ->
 *     {demand_list}, newest first, {@link #PAGE_DEMANDS} a page; Sm/Demand/check -> {is_vip,
 *     is_privilege, demand_Chance}: may the caller publish (chances left today); Sm/Demand/topicList
 *     -> the labels [{topic_id, name}]; Sm/Demand/add (topic_id, content, type, media: JSON list)
 *     keeps the caller's demand -> {demand_chance} (one chance fewer; none left is refused);
 *     Sm/Demand/open (demand_id, target_uid): the caller takes up someone else's open demand, once;
 *     a charge demand (type 1) costs {@link #OPEN_PRICE} gold -> {gold: what the caller has left},
 *     and without enough gold -> {gold: "0"} and nothing is taken; Sm/Demand/update (demand_id):
 *     the owner closes or opens it again; Sm/Demand/del (demand_id): the owner deletes it; both
 *     -> {result}. Sm/user/checkVip: c 200; m empty for a VIP, else the VIP-only message.
 *     Sm/Banner/getList (kind) -> the banners kept for the task list (TopicState.banners).
 * <li>Comments of a topic (Sm/Topic, key topic_id), a footprint article (Sm/Footprints,
 *     article_id) or a recommendation (Sm/Recommend, recommend_id): .../commentList (key, type 0
 *     most praised first, 1 newest first; start) -> {comment_list, user (their writers), praise
 *     (the ids the caller praised), start (the next), total, is_favorite, share};
 *     .../addComment (key, content: 1 to 200 characters) keeps the caller's comment (c 200, m
 *     empty); .../delComment (key, comment_id): the writer's own; .../praiseComment (comment_id):
 *     once a user; Sm/Topic/addFavorite (topic_id) adds the topic to the caller's favourites or
 *     takes it out -> {result}.
 * <li>The topic square: Sm/Topic/list (release_time: the last shown one's, for the next page) ->
 *     {topic_list: the published topics, newest first, {@link #PAGE_DEMANDS} a page, user: their
 *     writers}; Sm/Topic/pastList (start: the offset) -> {start (the next), topic_list: the featured
 *     ones, user}; a topic's join_count is the number of its comments, its scan_count how often its
 *     page was loaded (Sm/Topic/commentList). Sm/Topic/favoriteList (start: the offset; count) ->
 *     {topic_list: the caller's favourites, the last added first, user}; Sm/Topic/emptyFavorite
 *     drops them all. Sm/Topic/contribute (title: 1 to 25 characters, content: 1 to 1000,
 *     background) keeps the caller's contribution for review (not listed) -> {result}.
 * <li>"Have" articles: Sm/Footprints/getArticleList (last_time: the last shown one's online_time;
 *     count) -> the articles, newest first; Sm/Footprints/like (aid), Sm/Recommend/like
 *     (recommend_id): once a user -> true the first time; their commentList says is_like.
 * <li>Comics: sm/cartoon/getArticle (page: 1, 2 ... or empty for the first; count) -> {list: the
 *     comics [{cartoon_id, name, cover, price (gold), is_buy}]}; sm/cartoon/getChapter (cartoon_id)
 *     -> {cartoon: {name, cover}, chapter_list: [{chapter_id, title}]}; sm/cartoon/getContent
 *     (chapter_id) -> {content: {title, images}}. A paid comic stays locked to a non-VIP who has not
 *     bought it (its chapters answer 1005, must pay). /sm/Cartoon/pay (cartoon_id) is the billing
 *     stand-in: it answers unpaid ({is_buy: false, need_vip: true}) and unlocks nothing.
 * <li>Official activities: Sm/recommend/officialList (recommend_id: the last shown one, for the
 *     older ones) -> {official_list: [{recommend_id, title, image, type, object_id, other_object,
 *     create_time, share}]}, newest first, {@link #PAGE_DEMANDS} a page.
 * </ul>
 */
public final class TopicEndpoints {
    static final int PAGE = 6;
    static final int PAGE_DEMANDS = 10;
    static final int OPEN_PRICE = 10;
    static final int DEMAND_CHANCES = 3;
    static final String[][] DEMAND_TOPICS = {{"1", "看电影"}, {"2", "吃饭"}, {"3", "唱歌"}, {"4", "旅行"}};

    /** One demand, with the JSON names of the app's DemandListBean. */
    public static final class Demand {
        public String demand_id;
        public String user_id;
        public String nickname;
        public String avatar;
        /** "0" reward, "1" charge. */
        public String type = "0";
        public String topic = "";
        public String content = "";
        public List<String> media = new ArrayList<>();
        public String open_count = "0";
        /** "0" open, "1" closed. */
        public String status = "0";
        public String release_time;
        public final transient java.util.Set<String> openers = new java.util.LinkedHashSet<>();
    }

    /** One comic and its chapters (title, page images). */
    public static final class Comic {
        public String cartoon_id;
        public String name;
        public String cover = "";
        public int price;
        public final List<String[]> chapters = new ArrayList<>();
        public final List<List<String>> pages = new ArrayList<>();
        public final java.util.Set<String> buyers = new java.util.LinkedHashSet<>();
    }

    /** One official activity, with the JSON names of the app's OfficialListEntity. */
    public static final class Official {
        public String recommend_id;
        public String title;
        public String image = "";
        /** "0" have, "1" topic, "2" channel, "3" web page, "4" tasks, "5" web page with comments. */
        public String type;
        public String object_id = "";
        public String other_object = "";
        public String create_time = "";
        public String share = "";
    }

    /** One topic of the square, with the JSON names of the app's topic beans. */
    public static final class Topic {
        public String topic_id;
        public String user_id;
        public String title;
        public String content = "";
        public String background = "";
        public String timestamp;
        public String release_time;
        public transient boolean featured;
        public transient boolean published = true;
        public transient int views;
    }

    /** One "have" article, with the JSON names of the app's ArticleListBean. */
    public static final class Article {
        public String article_id;
        public String title;
        public String cover = "";
        public String url = "";
        public String read_number = "0";
        public String like_number = "0";
        public String comment_number = "0";
        public String online_time;
        public String time = "";
        public final transient java.util.Set<String> likedBy = new java.util.LinkedHashSet<>();
    }

    /** The topic part's state. */
    public static final class TopicState {
        /** The square's topics (and contributions under review), newest first. */
        public final List<Topic> topics = new ArrayList<>();
        public final List<Article> articles = new ArrayList<>();
        /** Recommendations the users liked: "uid>recommend_id". */
        public final java.util.Set<String> recommendLikes = new java.util.LinkedHashSet<>();
        /** More index floors, shown before the recommend floor (e.g. an ad floor with its link_url). */
        public final List<Map<String, Object>> floors = new ArrayList<>();
        int nextTopic = 1;
        int nextArticle = 1;

        /** A new published topic of user uid, newest first. */
        public Topic addTopic(String uid, String title, boolean featured) {
            Topic t = new Topic();
            t.topic_id = String.valueOf(nextTopic++);
            t.user_id = uid;
            t.title = title;
            t.featured = featured;
            t.timestamp = String.valueOf(clock);
            t.release_time = String.valueOf(clock++);
            topics.add(0, t);
            return t;
        }

        public Article addArticle(String title) {
            Article a = new Article();
            a.article_id = String.valueOf(nextArticle++);
            a.title = title;
            a.url = "article/" + a.article_id + ".html";
            a.online_time = String.valueOf(clock++);
            articles.add(0, a);
            return a;
        }

        public Topic topic(String id) {
            for (Topic t : topics) {
                if (t.topic_id.equals(id)) {
                    return t;
                }
            }
            throw new Reply.Refusal(Reply.NOT_FOUND, "观点不存在");
        }
        public final List<Demand> demands = new ArrayList<>();
        /** Demands published per user. */
        public final Map<String, Integer> published = new LinkedHashMap<>();
        /** Comments by "key:id" (key topic_id, article_id or recommend_id). */
        public final Map<String, List<Comment>> comments = new LinkedHashMap<>();
        /** The caller's favourite topics: "uid>topic_id". */
        public final java.util.Set<String> favorites = new java.util.LinkedHashSet<>();
        public final List<Comic> comics = new ArrayList<>();
        /** Official activities, newest first. */
        public final List<Official> officials = new ArrayList<>();
        /** The task list's banners ({image, type, linkUrl}). */
        public final List<Map<String, Object>> banners = new ArrayList<>();
        int nextOfficial = 1;

        public Official addOfficial(String title, String type, String objectId, String otherObject) {
            Official o = new Official();
            o.recommend_id = String.valueOf(nextOfficial++);
            o.title = title;
            o.type = type;
            o.object_id = objectId;
            o.other_object = otherObject;
            o.create_time = "2026-12-14";
            officials.add(0, o);
            return o;
        }
        int nextDemand = 1;
        int nextComment = 1;
        int nextComic = 1;
        int nextChapter = 1;

        /** A new comic with chapters of the given titles (one page each). */
        public Comic addComic(String name, int price, String... chapterTitles) {
            Comic c = new Comic();
            c.cartoon_id = String.valueOf(nextComic++);
            c.name = name;
            c.price = price;
            for (String t : chapterTitles) {
                c.chapters.add(new String[] {String.valueOf(nextChapter++), t});
                c.pages.add(new ArrayList<>(java.util.Collections.singletonList("cartoon/" + c.cartoon_id + "/" + c.chapters.size() + ".jpg")));
            }
            comics.add(c);
            return c;
        }

        public Comic comic(String id) {
            for (Comic c : comics) {
                if (c.cartoon_id.equals(id)) {
                    return c;
                }
            }
            throw new Reply.Refusal(Reply.NOT_FOUND, "漫画不存在");
        }
        long clock = 1700000000L;

        public List<Comment> comments(String key, String id) {
            return comments.computeIfAbsent(key + ":" + id, k -> new ArrayList<>());
        }

        /** A new demand of user u, kept newest first. */
        public Demand addDemand(Store.User u, String type, String topic, String content) {
            Demand d = new Demand();
            d.demand_id = String.valueOf(nextDemand++);
            d.user_id = u.user_id;
            d.nickname = u.nickname;
            d.avatar = u.avatar;
            d.type = type;
            d.topic = topic;
            d.content = content;
            d.release_time = String.valueOf(clock++);
            demands.add(0, d);
            return d;
        }

        public Demand demand(String id) {
            for (Demand d : demands) {
                if (d.demand_id.equals(id)) {
                    return d;
                }
            }
            throw new Reply.Refusal(Reply.NOT_FOUND, "任务不存在");
        }
    }

    /** One comment, with the JSON names of the app's TopicCommentBean.Comment_list. */
    public static final class Comment {
        public String comment_id;
        public String user_id;
        public String content;
        public String praise_count = "0";
        public String timestamp;
        public final transient java.util.Set<String> praisedBy = new java.util.LinkedHashSet<>();
    }

    public static TopicState state(Store store) {
        return (TopicState) store.bag.computeIfAbsent("topic", k -> new TopicState());
    }
    private static final Gson GSON = new Gson();

    private TopicEndpoints() {
    }

    static void register(AppServer s) {
        s.on("sm/system/getIndex", req -> {
            String me = req.uid();
            List<Map<String, Object>> floors = new ArrayList<>(state(req.server.store()).floors);
            floors.add(Reply.map("type", 3, "title", "推荐", "second_title", "", "data_key", "recommend",
                    "data_url", "Sm/meet/recommendList", "link_url", "", "bg_image", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recommend", users(req.server.store(), me, 0));
            return Reply.ok(Reply.map("floor", floors, "floor_data", GSON.toJson(data)));
        });
        s.on("Sm/meet/recommendList", req -> {
            Store store = req.server.store();
            String me = req.uid();
            int start = req.param("page_info", "").isEmpty() ? PAGE : parse(req.param("page_info"));
            if (start >= others(store, me).size()) {
                start = 0;
            }
            return Reply.ok(Reply.map("page_info", String.valueOf(start + PAGE), "list", users(store, me, start)));
        });
        s.on("Sm/meet/getMeetList", req -> {
            Store store = req.server.store();
            String me = req.uid();
            int start = req.param("last_time") == null ? 0 : parse(req.param("page_info", "0"));
            int total = others(store, me).size();
            if (start >= total) {
                start = 0;
            }
            return Reply.ok(Reply.map("page_info", String.valueOf(start + PAGE), "list", users(store, me, start),
                    "charm_star", new ArrayList<>(), "user_info", Reply.map("hide", LiveEndpoints.hidden(store, me) ? "1" : "0")));
        });
        registerDemands(s);
        registerComics(s);
        s.on("Sm/recommend/officialList", req -> {
            req.user();
            List<Official> all = state(req.server.store()).officials;
            String last = req.param("recommend_id", "");
            List<Official> page = new ArrayList<>();
            boolean after = last.isEmpty();
            for (Official o : all) {
                if (after && page.size() < PAGE_DEMANDS) {
                    page.add(o);
                }
                if (o.recommend_id.equals(last)) {
                    after = true;
                }
            }
            return Reply.ok(Reply.map("official_list", page));
        });
        registerComments(s, "Sm/Topic/", "topic_id");
        registerComments(s, "Sm/Footprints/", "article_id");
        registerComments(s, "Sm/Recommend/", "recommend_id");
        s.on("Sm/Topic/addFavorite", req -> {
            Store.User me = req.user();
            String f = me.user_id + ">" + req.required("topic_id");
            TopicState st = state(req.server.store());
            if (!st.favorites.remove(f)) {
                st.favorites.add(f);
            }
            return Reply.ok(Reply.map("result", true));
        });
        registerSquare(s);
    }

    /** A page of topics as the square's lists give it: {topic_list, user}. */
    static Map<String, Object> topicPage(Store store, List<Topic> page) {
        TopicState st = state(store);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> users = new ArrayList<>();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Topic t : page) {
            list.add(Reply.map("topic_id", t.topic_id, "user_id", t.user_id, "title", t.title, "background", t.background,
                    "timestamp", t.timestamp, "release_time", t.release_time, "scan_count", String.valueOf(t.views),
                    "join_count", String.valueOf(st.comments("topic_id", t.topic_id).size())));
            Store.User u = store.users.get(t.user_id);
            if (u != null && seen.add(u.user_id)) {
                users.add(Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar));
            }
        }
        return Reply.map("topic_list", list, "user", users);
    }

    static void registerSquare(AppServer s) {
        s.on("Sm/Topic/list", req -> {
            req.user();
            Store store = req.server.store();
            String after = req.param("release_time", "");
            List<Topic> page = new ArrayList<>();
            for (Topic t : state(store).topics) {
                if (t.published && (after.isEmpty() || Long.parseLong(t.release_time) < Long.parseLong(after)) && page.size() < PAGE_DEMANDS) {
                    page.add(t);
                }
            }
            return Reply.ok(topicPage(store, page));
        });
        s.on("Sm/Topic/pastList", req -> {
            req.user();
            Store store = req.server.store();
            int start = parse(req.param("start", "0"));
            List<Topic> featured = new ArrayList<>();
            for (Topic t : state(store).topics) {
                if (t.published && t.featured) {
                    featured.add(t);
                }
            }
            List<Topic> page = featured.subList(Math.min(start, featured.size()), Math.min(start + PAGE_DEMANDS, featured.size()));
            Map<String, Object> p = topicPage(store, page);
            p.put("start", String.valueOf(start + page.size()));
            return Reply.ok(p);
        });
        s.on("Sm/Topic/favoriteList", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            TopicState st = state(store);
            List<Topic> mine = new ArrayList<>();
            for (String f : st.favorites) {
                if (f.startsWith(me.user_id + ">")) {
                    mine.add(0, st.topic(f.substring(me.user_id.length() + 1)));
                }
            }
            int start = parse(req.param("start", "0"));
            int count = Math.max(1, parse(req.param("count", "20")));
            return Reply.ok(topicPage(store, mine.subList(Math.min(start, mine.size()), Math.min(start + count, mine.size()))));
        });
        s.on("Sm/Topic/emptyFavorite", req -> {
            Store.User me = req.user();
            state(req.server.store()).favorites.removeIf(f -> f.startsWith(me.user_id + ">"));
            return Reply.ok(Reply.map("result", true));
        });
        s.on("Sm/Topic/contribute", req -> {
            Store.User me = req.user();
            String title = req.required("title").trim();
            String content = req.required("content").trim();
            if (title.isEmpty() || title.length() > 25) {
                return Reply.fail(Reply.PARAM_ERROR, "标题不能超过25个字");
            }
            if (content.isEmpty() || content.length() > 1000) {
                return Reply.fail(Reply.PARAM_ERROR, "正文不能超过1000个字");
            }
            Topic t = state(req.server.store()).addTopic(me.user_id, title, false);
            t.content = content;
            t.background = req.param("background", "");
            t.published = false;
            return Reply.ok(Reply.map("result", true));
        });
        s.on("Sm/Footprints/getArticleList", req -> {
            req.user();
            String after = req.param("last_time", "");
            int count = Math.max(1, parse(req.param("count", "20")));
            TopicState st = state(req.server.store());
            List<Article> page = new ArrayList<>();
            for (Article a : st.articles) {
                if ((after.isEmpty() || Long.parseLong(a.online_time) < Long.parseLong(after)) && page.size() < count) {
                    a.comment_number = String.valueOf(st.comments("article_id", a.article_id).size());
                    page.add(a);
                }
            }
            return Reply.ok(page);
        });
        s.on("Sm/Footprints/like", req -> {
            Store.User me = req.user();
            String id = req.required("aid");
            for (Article a : state(req.server.store()).articles) {
                if (a.article_id.equals(id)) {
                    boolean first = a.likedBy.add(me.user_id);
                    a.like_number = String.valueOf(a.likedBy.size());
                    return Reply.ok(first);
                }
            }
            return Reply.fail(Reply.NOT_FOUND, "文章不存在");
        });
        s.on("Sm/Recommend/like", req -> {
            Store.User me = req.user();
            return Reply.ok(state(req.server.store()).recommendLikes.add(me.user_id + ">" + req.required("recommend_id")));
        });
    }

    static boolean locked(Comic c, Store.User u) {
        return c.price > 0 && !"1".equals(u.is_vip) && !c.buyers.contains(u.user_id);
    }

    static void registerComics(AppServer s) {
        s.on("sm/cartoon/getArticle", req -> {
            Store.User me = req.user();
            List<Comic> all = state(req.server.store()).comics;
            int count = Math.max(1, parse(req.param("count", "21")));
            int page = Math.max(1, parse(req.param("page", "1")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
                Comic c = all.get(i);
                list.add(Reply.map("cartoon_id", c.cartoon_id, "name", c.name, "cover", c.cover, "price", c.price,
                        "is_buy", c.buyers.contains(me.user_id)));
            }
            return Reply.ok(Reply.map("list", list));
        });
        s.on("sm/cartoon/getChapter", req -> {
            Store.User me = req.user();
            Comic c = state(req.server.store()).comic(req.required("cartoon_id"));
            if (locked(c, me)) {
                return Reply.fail(Reply.MUST_PAY, "购买后才能查看");
            }
            List<Map<String, Object>> chapters = new ArrayList<>();
            for (String[] ch : c.chapters) {
                chapters.add(Reply.map("chapter_id", ch[0], "title", ch[1]));
            }
            return Reply.ok(Reply.map("cartoon", Reply.map("name", c.name, "cover", c.cover), "chapter_list", chapters));
        });
        s.on("sm/cartoon/getContent", req -> {
            Store.User me = req.user();
            String id = req.required("chapter_id");
            for (Comic c : state(req.server.store()).comics) {
                for (int i = 0; i < c.chapters.size(); i++) {
                    if (c.chapters.get(i)[0].equals(id)) {
                        if (locked(c, me)) {
                            return Reply.fail(Reply.MUST_PAY, "购买后才能查看");
                        }
                        return Reply.ok(Reply.map("content", Reply.map("title", c.chapters.get(i)[1], "images", c.pages.get(i))));
                    }
                }
            }
            return Reply.fail(Reply.NOT_FOUND, "章节不存在");
        });
        s.on("sm/Cartoon/pay", req -> {
            req.user();
            state(req.server.store()).comic(req.required("cartoon_id"));
            return Reply.ok(Reply.map("is_buy", false, "need_vip", true));
        });
    }

    static final int PAGE_COMMENTS = 20;

    static void registerComments(AppServer s, String base, String key) {
        s.on(base + "commentList", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            TopicState st = state(store);
            String id = req.required(key);
            List<Comment> all = new ArrayList<>(st.comments(key, id));
            if ("1".equals(req.param("type", "0"))) {
                java.util.Collections.reverse(all);
            } else {
                all.sort((a, b) -> Integer.compare(b.praisedBy.size(), a.praisedBy.size()));
            }
            int start = parse(req.param("start", "0"));
            List<Comment> page = new ArrayList<>();
            List<Map<String, Object>> users = new ArrayList<>();
            List<String> praised = new ArrayList<>();
            for (int i = start; i < all.size() && i < start + PAGE_COMMENTS; i++) {
                Comment c = all.get(i);
                page.add(c);
                Store.User u = store.users.get(c.user_id);
                users.add(Reply.map("user_id", c.user_id, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : u.avatar));
                if (c.praisedBy.contains(me.user_id)) {
                    praised.add(c.comment_id);
                }
            }
            if ("topic_id".equals(key) && start == 0) {
                for (Topic t : st.topics) {
                    if (t.topic_id.equals(id)) {
                        t.views++;
                    }
                }
            }
            boolean favorite = st.favorites.contains(me.user_id + ">" + id);
            boolean liked = st.recommendLikes.contains(me.user_id + ">" + id);
            for (Article a : st.articles) {
                liked |= "article_id".equals(key) && a.article_id.equals(id) && a.likedBy.contains(me.user_id);
            }
            return Reply.ok(Reply.map("comment_list", page, "user", users, "praise", praised,
                    "start", start + page.size(), "total", String.valueOf(all.size()),
                    "is_favorite", "topic_id".equals(key) && favorite ? 1 : 0, "share", null,
                    "is_like", !"topic_id".equals(key) && liked ? 1 : 0));
        });
        s.on(base + "addComment", req -> {
            Store.User me = req.user();
            String content = req.required("content").trim();
            if (content.isEmpty() || content.length() > 200) {
                return Reply.fail(Reply.PARAM_ERROR, "评论最多只能输入200字");
            }
            TopicState st = state(req.server.store());
            Comment c = new Comment();
            c.comment_id = String.valueOf(st.nextComment++);
            c.user_id = me.user_id;
            c.content = content;
            c.timestamp = String.valueOf(st.clock++);
            st.comments(key, req.required(key)).add(c);
            return Reply.ok(Reply.map("comment_id", c.comment_id));
        });
        s.on(base + "delComment", req -> {
            Store.User me = req.user();
            List<Comment> list = state(req.server.store()).comments(key, req.required(key));
            String cid = req.required("comment_id");
            for (Comment c : list) {
                if (c.comment_id.equals(cid)) {
                    if (!c.user_id.equals(me.user_id)) {
                        return Reply.fail(Reply.PARAM_ERROR, "只能删除自己的评论");
                    }
                    list.remove(c);
                    return Reply.ok(Reply.map("result", true));
                }
            }
            return Reply.fail(Reply.NOT_FOUND, "评论不存在");
        });
        s.on(base + "praiseComment", req -> {
            Store.User me = req.user();
            String cid = req.required("comment_id");
            for (List<Comment> list : state(req.server.store()).comments.values()) {
                for (Comment c : list) {
                    if (c.comment_id.equals(cid)) {
                        boolean first = c.praisedBy.add(me.user_id);
                        c.praise_count = String.valueOf(c.praisedBy.size());
                        return Reply.ok(first);
                    }
                }
            }
            return Reply.fail(Reply.NOT_FOUND, "评论不存在");
        });
    }

    static void registerDemands(AppServer s) {
        s.on("Sm/Demand/list", req -> {
            Store.User me = req.user();
            Store store = req.server.store();
            TopicState st = state(store);
            String after = req.param("release_time", "");
            String condition = req.param("condition", "0");
            List<Demand> page = new ArrayList<>();
            for (Demand d : st.demands) {
                if (!after.isEmpty() && Long.parseLong(d.release_time) >= Long.parseLong(after)) {
                    continue;
                }
                Store.User owner = store.users.get(d.user_id);
                boolean keep = "1".equals(condition) ? owner != null && "1".equals(owner.is_vip)
                        : "2".equals(condition) ? "0".equals(d.type)
                        : "3".equals(condition) ? "1".equals(d.type)
                        : !"4".equals(condition) || d.user_id.equals(me.user_id);
                if (keep && page.size() < PAGE_DEMANDS) {
                    page.add(d);
                }
            }
            return Reply.ok(Reply.map("demand_list", page));
        });
        s.on("Sm/Demand/check", req -> {
            Store.User me = req.user();
            int left = DEMAND_CHANCES - state(req.server.store()).published.getOrDefault(me.user_id, 0);
            return Reply.ok(Reply.map("is_vip", me.is_vip, "is_privilege", "0", "demand_Chance", String.valueOf(Math.max(left, 0))));
        });
        s.on("Sm/Demand/topicList", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : DEMAND_TOPICS) {
                list.add(Reply.map("topic_id", t[0], "name", t[1]));
            }
            return Reply.ok(list);
        });
        s.on("Sm/Demand/add", req -> {
            Store.User me = req.user();
            TopicState st = state(req.server.store());
            int used = st.published.getOrDefault(me.user_id, 0);
            if (used >= DEMAND_CHANCES) {
                return Reply.fail(Reply.PARAM_ERROR, "今日发布次数已用完");
            }
            String topicId = req.required("topic_id");
            String topic = null;
            for (String[] t : DEMAND_TOPICS) {
                if (t[0].equals(topicId)) {
                    topic = t[1];
                }
            }
            if (topic == null) {
                return Reply.fail(Reply.PARAM_ERROR, "话题不存在");
            }
            Demand d = st.addDemand(me, "1".equals(req.param("type")) ? "1" : "0", topic, req.required("content"));
            String media = req.param("media", "[]");
            d.media.addAll(GSON.fromJson(media, List.class));
            st.published.put(me.user_id, used + 1);
            return Reply.ok(Reply.map("demand_chance", DEMAND_CHANCES - used - 1));
        });
        s.on("Sm/Demand/open", req -> {
            Store.User me = req.user();
            Demand d = state(req.server.store()).demand(req.required("demand_id"));
            if (d.user_id.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "不能寻欢自己的任务");
            }
            if (!"0".equals(d.status)) {
                return Reply.fail(Reply.PARAM_ERROR, "任务已关闭");
            }
            int gold = parse(me.gold);
            if (!d.openers.contains(me.user_id)) {
                if ("1".equals(d.type)) {
                    if (gold < OPEN_PRICE) {
                        return Reply.ok(Reply.map("gold", "0"));
                    }
                    gold -= OPEN_PRICE;
                    me.gold = String.valueOf(gold);
                }
                d.openers.add(me.user_id);
                d.open_count = String.valueOf(d.openers.size());
            }
            return Reply.ok(Reply.map("gold", String.valueOf(gold)));
        });
        s.on("Sm/Demand/update", req -> {
            Store.User me = req.user();
            Demand d = state(req.server.store()).demand(req.required("demand_id"));
            if (!d.user_id.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "只能修改自己的任务");
            }
            d.status = "0".equals(d.status) ? "1" : "0";
            return Reply.ok(Reply.map("result", true));
        });
        s.on("Sm/Demand/del", req -> {
            Store.User me = req.user();
            TopicState st = state(req.server.store());
            Demand d = st.demand(req.required("demand_id"));
            if (!d.user_id.equals(me.user_id)) {
                return Reply.fail(Reply.PARAM_ERROR, "只能删除自己的任务");
            }
            st.demands.remove(d);
            return Reply.ok(Reply.map("result", true));
        });
        s.on("Sm/user/checkVip", req -> {
            Store.User me = req.user();
            return Reply.ok(null, "1".equals(me.is_vip) ? "" : "此功能暂时只对VIP用户开放");
        });
        s.on("Sm/Banner/getList", req -> Reply.ok(state(req.server.store()).banners));
    }

    private static List<Store.User> others(Store store, String me) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.user_id.equals(me)) {
                list.add(u);
            }
        }
        return list;
    }

    /** One page of the users (the caller left out) from start, as the index's user items. */
    private static List<Map<String, Object>> users(Store store, String me, int start) {
        List<Store.User> all = others(store, me);
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = start; i < all.size() && i < start + PAGE; i++) {
            Store.User u = all.get(i);
            page.add(Reply.map("user_id", u.user_id, "avatar", u.avatar, "nickname", u.nickname,
                    "subtitle", u.signature, "time", 0, "signature", u.signature, "gender", u.gender,
                    "birthday", u.birthday, "is_vip", u.is_vip, "is_auth", u.is_auth, "position", "",
                    "publish_time", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return page;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
