// Stand-in for the app's server: the endpoints of the start, register and login.
package server;

import com.netease.nimlib.sdk.NimCloud;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Start, register and login:
 * <ul>
 * <li>Sm/System/ping: the line check (ServerApi.checkLines) asks each line.
 * <li>Sm/System/getAdvert: the launch ad (AdveristBean: media, url, source, delay) kept in bag
 *     "advert"; without one an empty ad (the splash goes on).
 * <li>Sm/user/getconfig: the app config (ServerApi.requestConfig) and the message settings.
 * <li>Sm/user/captchaV1 (phone) -> {image: Base64 PNG}; Sm/user/verifyCaptchaV1 (phone, answer):
 *     a right answer sends the SMS code; sm/user/sendSms (number) sends it at once;
 *     sm/user/bindNumber (number, code: the code sent to it) binds the number to the caller.
 * <li>Sm/user/register (phone, code, password, nickname, gender, avatar, birthday) and
 *     Sm/user/login (phone, password) -> UserBean {uid, session_key, wy_password, gender, reg_type}.
 * <li>Sm/System/online -> update and notices; Sm/System/reportOnline -> [session token];
 *     Sm/user/vipLogin; Sm/user/getinfo -> the signed-in user's UserInfoBean.
 * <li>Sm/Focus/addFocus, Sm/Focus/delFocus (target_uid): follow (the followed user's IM hears of the new fan, type 1001) and unfollow; Sm/Focus/getFocus: the relation.
 * <li>Sm/System/statistics (type, target_uid, object_id): kept in bag "statistics".
 * <li>Sm/Live/applyAnchor, Sm/user/applyPodcast (real_name, contact, introduce): an anchor
 *     application waiting for review; a second one of the same kind is refused.
 * <li>Sm/System/resources: the resource tables; sm/user/checkPodcast (target_uid, type): the
 *     target's call settings (its extra callVideo/callVoice prices, video/voice switches).
 * </ul>
 * The codes a test needs to type are in {@code store().captchas} and {@code store().smsCodes}.
 */
public final class UserEndpoints {
    private UserEndpoints() {
    }

    static Reply applyAnchor(AppServer.Req req, String kind) {
        Store.User u = req.user();
        String key = "anchor:" + kind + ":" + u.user_id;
        if (req.server.store().bag.containsKey(key)) {
            return Reply.fail(1003, "您已提交过申请，请等待审核");
        }
        req.server.store().bag.put(key, Reply.map("real_name", req.required("real_name"),
                "contact", req.required("contact"), "introduce", req.param("introduce", "")));
        return Reply.ok(Reply.map("result", true));
    }

    static void register(AppServer s) {
        s.on("Sm/System/ping", req -> Reply.ok(Reply.map("time", System.currentTimeMillis() / 1000)));

        s.on("Sm/System/getAdvert", req -> Reply.ok(req.server.store().bag.getOrDefault("advert", new LinkedHashMap<String, Object>())));

        s.on("Sm/user/getconfig", req -> {
            Map<String, Object> config = new LinkedHashMap<>(req.server.store().config);
            if (req.uid() != null) {
                Object settings = req.server.store().bag.get("settings:" + req.uid());
                if (settings instanceof Map) {
                    config.putAll((Map<String, Object>) settings);
                }
            }
            return Reply.ok(config);
        });

        s.on("Sm/user/captchaV1", req -> {
            String phone = req.required("phone");
            String answer = req.server.store().randomDigits(4);
            req.server.store().captchas.put(phone, answer);
            return Reply.ok(Reply.map("result", true, "image", captchaImage(answer)));
        });

        s.on("Sm/user/verifyCaptchaV1", req -> {
            String phone = req.required("phone");
            String answer = req.param("answer", "");
            String shown = req.server.store().captchas.remove(phone);
            if (shown == null || !shown.equals(answer)) {
                return Reply.fail(1002, "验证码错误");
            }
            sendSms(req.server.store(), phone);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("sm/user/sendSms", req -> {
            String number = req.params.containsKey("number") ? req.required("number") : req.required("phone");
            sendSms(req.server.store(), number);
            return Reply.ok(Reply.map("result", true), "发送成功");
        });

        s.on("sm/user/bindNumber", req -> {
            Store store = req.server.store();
            Store.User me = req.user();
            String number = req.required("number");
            if (!req.required("code").equals(store.smsCodes.get(number))) {
                return Reply.fail(1002, "验证码错误");
            }
            Store.User holder = store.userByPhone(number);
            if (holder != null && holder != me) {
                return Reply.fail(1003, "该手机号已绑定其他账号");
            }
            store.smsCodes.remove(number);
            me.phone = number;
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/user/register", req -> {
            Store store = req.server.store();
            String phone = req.required("phone");
            String code = req.required("code");
            String password = req.required("password");
            if (!code.equals(store.smsCodes.get(phone))) {
                return Reply.fail(1002, "验证码错误");
            }
            if (store.userByPhone(phone) != null) {
                return Reply.fail(1003, "该手机号已注册");
            }
            store.smsCodes.remove(phone);
            Store.User u = store.addUser(phone, password);
            u.nickname = req.param("nickname", u.nickname);
            u.gender = req.param("gender", u.gender);
            u.avatar = req.param("avatar", u.avatar);
            u.birthday = req.param("birthday", u.birthday);
            return Reply.ok(login(store, u));
        });

        s.on("Sm/user/login", req -> {
            Store store = req.server.store();
            Store.User u = store.userByPhone(req.required("phone"));
            if (u == null || !u.passwordHash.equals(Store.hash(req.required("password")))) {
                return Reply.fail(1001, "账号或密码错误");
            }
            return Reply.ok(login(store, u));
        });

        s.on("Sm/System/online", req -> {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("pop", req.server.store().bag.getOrDefault("notices", new ArrayList<>()));
            notice.put("update", req.server.store().bag.get("update"));
            return Reply.ok(notice);
        });

        s.on("Sm/System/reportOnline", req -> {
            Store.User u = req.user();
            List<String> p = new ArrayList<>();
            p.add(req.server.store().sessions.get(u.user_id));
            return Reply.ok(p);
        });

        s.on("Sm/user/vipLogin", req -> {
            Store.User u = req.user();
            return Reply.ok(Reply.map("result", "1".equals(u.is_vip)));
        });

        s.on("Sm/user/getinfo", req -> Reply.ok(userInfo(req.user())));

        // anchor applications (live: Sm/Live/applyAnchor, calls: Sm/user/applyPodcast), one
        // waiting for review per user and kind, kept in bag "anchor:<kind>:<uid>"
        s.on("Sm/Live/applyAnchor", req -> applyAnchor(req, "live"));
        s.on("Sm/user/applyPodcast", req -> applyAnchor(req, "podcast"));

        // the resource tables (ServerApi.getResources): levels, gifts, badges ... by key
        s.on("Sm/System/resources", req -> Reply.ok(req.server.store().resources));

        // whether the target takes calls and at what price (ServerApi.checkPodcast)
        s.on("sm/user/checkPodcast", req -> {
            req.user();
            Store.User target = req.server.store().users.get(req.required("target_uid"));
            if (target == null) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            for (String k : new String[] {"callVideo", "callVoice", "videoPodcast", "voicePodcast", "videoStatus", "voiceStatus"}) {
                p.put(k, String.valueOf(target.extra.getOrDefault(k, k.startsWith("call") ? "0" : "1")));
            }
            return Reply.ok(p);
        });

        // what a user received, for the statistics (StatisticsReporter): kept in order
        s.on("Sm/System/statistics", req -> {
            Store.User u = req.user();
            List<Map<String, String>> reports = (List<Map<String, String>>) req.server.store().bag
                    .computeIfAbsent("statistics", k -> new ArrayList<Map<String, String>>());
            Map<String, String> report = new LinkedHashMap<>(req.params);
            report.put("uid", u.user_id);
            reports.add(report);
            return Reply.ok(Reply.map("result", true));
        });

        // follow and unfollow (ServerApi.follow): "uid>target" pairs
        s.on("Sm/Focus/addFocus", req -> {
            Store.User u = req.user();
            String target = req.required("target_uid");
            if (!req.server.store().users.containsKey(target)) {
                return Reply.fail(Reply.NOT_FOUND, "用户不存在");
            }
            if (req.server.store().follows.add(u.user_id + ">" + target)) {
                // the followed user's IM hears of the new fan (type 1001)
                com.netease.nimlib.sdk.msg.MsgServiceImpl.notifyFromOtherClient(u.user_id, target,
                        new com.google.gson.Gson().toJson(Reply.map("from", u.user_id, "data", Reply.map("type", 1001,
                                "content", Reply.map("user_id", u.user_id, "nickname", u.nickname, "avatar", u.avatar)))));
            }
            return Reply.ok(Reply.map("result", true));
        });
        s.on("Sm/Focus/delFocus", req -> {
            Store.User u = req.user();
            boolean removed = req.server.store().follows.remove(u.user_id + ">" + req.required("target_uid"));
            return Reply.ok(Reply.map("result", removed));
        });
        // whether the user follows the target, and the target the user (GetFocuseBean)
        s.on("Sm/Focus/getFocus", req -> {
            Store.User u = req.user();
            String target = req.required("target_uid");
            boolean focus = req.server.store().follows.contains(u.user_id + ">" + target);
            boolean focused = req.server.store().follows.contains(target + ">" + u.user_id);
            return Reply.ok(Reply.map("is_focus", focus, "be_focused", focused,
                    "relation", focus && focused ? 2 : focus ? 1 : 0, "login_uid", u.user_id, "target_uid", target));
        });
    }

    /** Signs u in: a session key by the key rule, the IM account with u's IM password. */
    static Map<String, Object> login(Store store, Store.User u) {
        String key = store.issueSession(u.user_id);
        NimCloud.registerAccount(u.user_id, u.wy_password);
        NimCloud.setUserInfo(u.user_id, u.nickname, u.avatar);
        return Reply.map("uid", u.user_id, "session_key", key, "wy_password", u.wy_password,
                "gender", u.gender, "reg_type", u.reg_type);
    }

    /** u as the app's UserInfoBean. */
    public static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.user_id);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("gender", u.gender);
        m.put("birthday", u.birthday);
        m.put("signature", u.signature);
        m.put("is_auth", u.is_auth);
        m.put("is_vip", u.is_vip);
        m.put("gold", u.gold);
        m.put("integral", u.integral);
        m.put("wy_password", u.wy_password);
        m.put("online", "1");
        m.put("charm_level", "0");
        m.putAll(u.extra);
        return m;
    }

    /**
     * Puts a fresh six-digit code under the number, replacing any earlier one, and sends no text
     * message; unlike a real SMS endpoint, which texts the code to the phone, here a test reads it
     * back from smsCodes.
     */
    static void sendSms(Store store, String phone) {
        store.smsCodes.put(phone, store.randomDigits(6));
    }

    /** The answer drawn as seven-segment digits, Base64 PNG (no fonts needed). */
    static String captchaImage(String digits) {
        int w = 24, h = 40, pad = 8;
        BufferedImage img = new BufferedImage(pad + digits.length() * (w + pad), h + 2 * pad, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, 0xFFFFFF);
            }
        }
        // segments a..g of 0-9
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        for (int i = 0; i < digits.length(); i++) {
            int bits = seg[digits.charAt(i) - '0'];
            int x0 = pad + i * (w + pad), y0 = pad, t = 4, half = h / 2;
            if ((bits & 1) != 0) fill(img, x0, y0, w, t);
            if ((bits & 2) != 0) fill(img, x0 + w - t, y0, t, half);
            if ((bits & 4) != 0) fill(img, x0 + w - t, y0 + half, t, half);
            if ((bits & 8) != 0) fill(img, x0, y0 + h - t, w, t);
            if ((bits & 16) != 0) fill(img, x0, y0 + half, t, half);
            if ((bits & 32) != 0) fill(img, x0, y0, t, half);
            if ((bits & 64) != 0) fill(img, x0, y0 + half - t / 2, w, t);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fill(BufferedImage img, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                img.setRGB(i, j, 0x333333);
            }
        }
    }
}
