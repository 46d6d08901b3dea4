// Stand-in for the app's server: its in-memory state (users, sessions, codes, config); other endpoints keep theirs here too.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Store {

    /** One account. Field names are the JSON names of the app's UserInfoBean. */
    public static final class User {
        public String user_id;
        public String phone;
        public String passwordHash;
        public String nickname = "";
        public String avatar = "";
        public String gender = "1";
        public String birthday = "";
        public String signature = "";
        public String is_vip = "0";
        public String is_auth = "0";
        public String gold = "0";
        public String integral = "0";
        /** The IM password: the IM cloud takes it at login (LoginInfo(uid, wy_password)). */
        public String wy_password;
        /** How the account was made: "1" phone. */
        public String reg_type = "1";
        /** Free-form extra profile fields, sent with the user info. */
        public final Map<String, Object> extra = new LinkedHashMap<>();
    }

    /** The server's own IM account: its notices in live rooms (the config's "ml" names it), as the secretary. */
    public static final String NOTICE_ACCOUNT = "10000";

    /** The session-key secret, shared with the native stand-in (stubs/native: THE KEY RULE). */
    static final String SESSION_SECRET = "stand-in-session-secret";

    public final Map<String, User> users = new LinkedHashMap<>();
    /** Issued session keys by uid. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** The captcha answer last shown for a phone. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** The SMS code last sent to a phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The app config (requestConfig); tests may change entries, e.g. "up" = "1" for the captcha. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** The resource tables (ResourcesBean): key -> (id -> file path), and the system accounts. */
    public final Map<String, Object> resources = new LinkedHashMap<>();
    /** Who follows whom: "uid>target". */
    public final java.util.Set<String> follows = new java.util.LinkedHashSet<>();
    /** Who blocked whom (the blacklist): "uid>target". */
    public final java.util.Set<String> blocks = new java.util.LinkedHashSet<>();
    /** A place for other endpoints' state, by name. */
    public final Map<String, Object> bag = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;

    Store() {
        config.put("up", "0");
        config.put("c_s_u", "");
        config.put("c_s_s", "");
        config.put("f_f_k", "");
        config.put("fk", randomHex(16));
        config.put("env", 0);
        config.put("group_switch", true);
        config.put("live_voice", true);
        config.put("live_video", true);
        config.put("room_id", "");
        config.put("test_link", "");
        config.put("ml", new java.util.ArrayList<>(java.util.List.of(NOTICE_ACCOUNT)));
        config.put("size", new java.util.ArrayList<Integer>());
        config.put("praise", new LinkedHashMap<String, String>());
        config.put("system_uid", Reply.map("secretary", NOTICE_ACCOUNT, "subscribe", "10001"));
        for (String k : new String[] {"wealth", "charm", "default_avatar", "gift", "gift_send", "gift_im", "gift_video",
                "sm_moment", "card", "live", "hobby", "backpack_gift", "backpack_send", "backpack_im", "backpack_video"}) {
            resources.put(k, new LinkedHashMap<String, String>());
        }
        resources.put("system_user", config.get("system_uid"));
        // the user's message settings (Sm/user/getconfig is read for them too)
        config.put("total", 1);
        config.put("detail", 1);
        config.put("chat", 1);
        config.put("comment", 1);
        config.put("income", 1);
        config.put("subscription", 1);
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new account with a fresh uid and IM password. */
    public User addUser(String phone, String password) {
        User u = new User();
        u.user_id = String.valueOf(nextUid++);
        u.phone = phone;
        u.passwordHash = hash(password);
        u.wy_password = randomHex(12);
        u.nickname = "用户" + u.user_id;
        users.put(u.user_id, u);
        return u;
    }

    /** Issues uid's session key by the key rule, and keeps it as the uid's session. */
    public String issueSession(String uid) {
        String key = sessionKey(uid);
        sessions.put(uid, key);
        return key;
    }

    /** The uid whose issued session this is, or null. */
    public String sessionUid(String uid, String key) {
        if (uid == null || key == null) {
            return null;
        }
        String issued = sessions.get(uid);
        return issued != null && issued.equals(key) ? uid : null;
    }

    /** session key = uid + "." + hex(HMAC-SHA256(SECRET, "session:" + uid)). */
    static String sessionKey(String uid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SESSION_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return uid + "." + hex(mac.doFinal(("session:" + uid).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
