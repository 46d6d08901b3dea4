// Stand-in for the app's server: close codes and close (intimate) relations between two users, kept in memory.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The close relation part.
 * <ul>
 * <li>sm/User/createCloseCode -> {code_secret}: a new code for the caller (the old one stops
 *     working); sm/User/closeCode -> {code_secret}: the caller's code, "" when none.
 * <li>sm/User/getCloseUser (code) -> {user_info: {user_id, nickname, avatar, signature}}: the
 *     code's owner; an unknown code or the caller's own is refused.
 * <li>sm/User/bingClose (code) -> {close_id}: the caller and the code's owner become close; the
 *     code is used up; refused when either already has a close relation.
 * <li>sm/User/closeInfo (close_id) -> {is_like, content, background, user_info (the code's owner),
 *     target_info (who bound it)}: only for its two users.
 * <li>sm/User/closeBill (close_id, bill_id, count) -> {list, user_list}: the gifts between the two
 *     (none are kept: list is empty) and the two users.
 * <li>sm/User/releaseClose (close_id): one of its two users ends the relation.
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
    }

    public static final class IntimateState {
        /** Code -> its owner's uid. */
        public final Map<String, String> codes = new LinkedHashMap<>();
        public final Map<String, Close> closes = new LinkedHashMap<>();
        int nextId = 1;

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
                Close c = own(req, intimate(store));
                List<String> content = new ArrayList<>();
                content.add(c.create_time + " 成为亲密关系");
                return Reply.ok(Reply.map("is_like", false, "content", content, "background", "",
                        "user_info", userInfo(store.users.get(c.user_id)),
                        "target_info", userInfo(store.users.get(c.target_id))));
            }
        });
        s.on("sm/User/closeBill", req -> {
            Store store = req.server.store();
            synchronized (store) {
                Close c = own(req, intimate(store));
                List<Object> users = new ArrayList<>();
                users.add(userInfo(store.users.get(c.user_id)));
                users.add(userInfo(store.users.get(c.target_id)));
                return Reply.ok(Reply.map("list", new ArrayList<>(), "user_list", users));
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
    }
}
