// Stand-in for the app's server: logout and the password endpoints (check, change, reset by SMS code).
package server;

/**
 * <ul>
 * <li>Sm/user/logout: ends the caller's session (its session key stops working).
 * <li>Sm/user/checkpd (password): whether password is the caller's -> {result}.
 * <li>Sm/user/updatePassword (old_pwd, new_pwd): the caller's password changes when old_pwd is
 *     right -> {result}.
 * <li>Sm/user/resetPassword (phone, code, password): with the SMS code last sent to phone
 *     (sm/user/sendSms), the account of phone gets password -> {result}, message empty.
 * </ul>
 * Passwords arrive as the app sends them (PasswordSecurityUtils) and are kept hashed, as at
 * register.
 */
public final class SessionEndpoints {
    private SessionEndpoints() {
    }

    static void register(AppServer s) {
        s.on("Sm/user/logout", req -> {
            Store.User u = req.user();
            req.server.store().sessions.remove(u.user_id);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/user/checkpd", req -> {
            Store.User u = req.user();
            boolean right = u.passwordHash.equals(Store.hash(req.required("password")));
            return right ? Reply.ok(Reply.map("result", true)) : Reply.ok(Reply.map("result", false), "密码错误");
        });

        s.on("Sm/user/updatePassword", req -> {
            Store.User u = req.user();
            if (!u.passwordHash.equals(Store.hash(req.required("old_pwd")))) {
                return Reply.fail(1001, "原密码错误");
            }
            u.passwordHash = Store.hash(req.required("new_pwd"));
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/user/resetPassword", req -> {
            Store store = req.server.store();
            String phone = req.required("phone");
            String code = req.required("code");
            Store.User u = store.userByPhone(phone);
            if (u == null) {
                return Reply.fail(1004, "该手机号未注册");
            }
            if (!code.equals(store.smsCodes.get(phone))) {
                return Reply.fail(1002, "验证码错误");
            }
            store.smsCodes.remove(phone);
            u.passwordHash = Store.hash(req.required("password"));
            return Reply.ok(Reply.map("result", true));
        });
    }
}
