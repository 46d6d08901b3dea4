// Stand-in for the app's server: one reply in the app's envelope (BaseModel c/m/p/ts).
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static final int OK = 200;
    public static final int PARAM_ERROR = 400;
    public static final int NOT_FOUND = 404;
    /** The session is over: the app logs out (OkHttpUtils.ACTION_LOGIN_OUT). */
    public static final int LOGIN_OUT = 4444;
    /** Must pay / must recharge. */
    public static final int MUST_PAY = 1005;
    public static final int MUST_RECHARGE = 1006;

    public final int c;
    public final String m;
    public final Object p;

    private Reply(int c, String m, Object p) {
        this.c = c;
        this.m = m;
        this.p = p;
    }

    public static Reply ok(Object p) {
        return new Reply(OK, "", p);
    }

    public static Reply ok(Object p, String m) {
        return new Reply(OK, m, p);
    }

    public static Reply fail(int c, String m) {
        return new Reply(c, m, null);
    }

    Map<String, Object> envelope() {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("c", c);
        env.put("m", m);
        env.put("p", p);
        env.put("ts", System.currentTimeMillis() / 1000);
        return env;
    }

    /** Thrown by a handler to refuse the request with code c and message m. */
    public static final class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A map payload from key/value pairs: Reply.map("result", true, "id", 7). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }
}
