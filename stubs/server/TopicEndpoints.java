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
 *     server knows (the caller left out), a page of {@link #PAGE}.
 * <li>Sm/meet/getMeetList (page_info: the offset of the page) -> {page_info (the next offset),
 *     list}: the next page of those users, from the start again after the last.
 * </ul>
 */
public final class TopicEndpoints {
    static final int PAGE = 6;
    private static final Gson GSON = new Gson();

    private TopicEndpoints() {
    }

    static void register(AppServer s) {
        s.on("sm/system/getIndex", req -> {
            String me = req.uid();
            List<Map<String, Object>> floors = new ArrayList<>();
            floors.add(Reply.map("type", 3, "title", "推荐", "second_title", "", "data_key", "recommend",
                    "data_url", "Sm/meet/getMeetList", "link_url", "", "bg_image", ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("recommend", users(req.server.store(), me, 0));
            return Reply.ok(Reply.map("floor", floors, "floor_data", GSON.toJson(data)));
        });
        s.on("Sm/meet/getMeetList", req -> {
            Store store = req.server.store();
            String me = req.uid();
            int start = parse(req.param("page_info", "0"));
            int total = others(store, me).size();
            if (start >= total) {
                start = 0;
            }
            return Reply.ok(Reply.map("page_info", String.valueOf(start + PAGE), "list", users(store, me, start)));
        });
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
                    "subtitle", u.signature, "time", 0));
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
