// Stand-in for the app's server: a plain JDK HTTP server on 127.0.0.1 (free port) answering the app's form posts in its envelope from in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server the app talks to, for tests and the launcher.
 *
 * <pre>
 *   AppServer server = AppServer.start();            // 127.0.0.1, a free port
 *   server.on("Sm/Circle/listV1", req -> Reply.ok(...));   // the path as the app writes it
 *   AppSetup.pointApp(context, server);              // the setting the app reads (line list)
 * </pre>
 *
 * Every request is a form post; {@link Req} gives its params and the signed-in user (the app sends
 * its stored user_uid and session_key with each request). A handler answers with {@link Reply}:
 * {@code Reply.ok(p)} is c=200 with payload p, {@code Reply.fail(c, m)} an error; throwing
 * {@link Reply.Refusal} does the same from deep inside. Paths are matched exactly, leading slashes
 * dropped ("/sm/group/apply" and "sm/group/apply" are one path). An unknown path answers HTTP 404.
 * State lives in {@link #store()}; the start and login endpoints are in {@link UserEndpoints}.
 */
public final class AppServer {

    /** One endpoint. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** One request: path, form params and the caller's session. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params;
        public final AppServer server;
        private final String uid;

        Req(String path, Map<String, String> params, AppServer server, String uid) {
            this.path = path;
            this.params = params;
            this.server = server;
            this.uid = uid;
        }

        /** The param, or null when it was not sent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The param, or def when it was not sent or is empty. */
        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** The param; a missing or empty one refuses the request. */
        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new Reply.Refusal(Reply.PARAM_ERROR, "缺少参数 " + name);
            }
            return v;
        }

        /** The signed-in user's uid, or null when the request carries no valid session. */
        public String uid() {
            return uid;
        }

        /** The signed-in user; without a valid session the request is refused with 4444. */
        public Store.User user() {
            Store.User u = uid == null ? null : server.store.users.get(uid);
            if (u == null) {
                throw new Reply.Refusal(Reply.LOGIN_OUT, "登录已失效，请重新登录");
            }
            return u;
        }
    }

    public static final String SESSION_UID_HEADER = "user_uid";
    public static final String SESSION_KEY_HEADER = "session_key";

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** Plain files (pages, bundles) served as they are, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Requests served, by path: tests can read what the app asked for. */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        CallPayEndpoints.register(this);
        ChatEndpoints.register(this);
        UserEndpoints.register(this);
        SessionEndpoints.register(this);
        ProfileEndpoints.register(this);
        SquareEndpoints.register(this);
        PublishEndpoints.register(this);
        WebEndpoints.register(this);
        TopicEndpoints.register(this);
        GroupEndpoints.register(this);
        LiveEndpoints.register(this);
        IntimateEndpoints.register(this);
        UserHomeEndpoints.register(this);
    }

    /** A request another device of the signed-in user uid posts (tests: the other side's phone). */
    public Reply call(String path, String uid, Map<String, String> params) throws Exception {
        return handlers.get(normalize(path)).handle(new Req(normalize(path), params, this, uid));
    }

    /** A server on 127.0.0.1 with a free port, running. */
    public static AppServer start() {
        try {
            AppServer server = new AppServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    /** Adds (or replaces) the endpoint for path, written as the app writes it. */
    public AppServer on(String path, Handler handler) {
        handlers.put(normalize(path), handler);
        return this;
    }

    /** Serves body as the plain file at path (a page, a zip ...). */
    public AppServer file(String path, byte[] body) {
        files.put(normalize(path), body);
        return this;
    }

    public boolean has(String path) {
        return handlers.containsKey(normalize(path));
    }

    static String normalize(String path) {
        int i = 0;
        while (i < path.length() && path.charAt(i) == '/') {
            i++;
        }
        return path.substring(i);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = normalize(ex.getRequestURI().getPath());
            Handler handler = handlers.get(path);
            byte[] file = files.get(path);
            if (handler == null && file != null) {
                hits.merge(path, 1, Integer::sum);
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".html")
                        ? "text/html; charset=utf-8" : "application/octet-stream");
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file);
                }
                return;
            }
            if (handler == null) {
                send(ex, 404, "no endpoint " + path);
                return;
            }
            hits.merge(path, 1, Integer::sum);
            Map<String, String> params = parseForm(readAll(ex.getRequestBody()));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                params.putAll(parseForm(query));
            }
            String uid = store.sessionUid(ex.getRequestHeaders().getFirst(SESSION_UID_HEADER),
                    ex.getRequestHeaders().getFirst(SESSION_KEY_HEADER));
            Reply reply;
            try {
                synchronized (store) {
                    reply = handler.handle(new Req(path, params, this, uid));
                }
            } catch (Reply.Refusal r) {
                reply = Reply.fail(r.code, r.getMessage());
            }
            send(ex, 200, gson.toJson(reply.envelope()));
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return map;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server until the process ends; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        AppServer server = start();
        System.out.println("app server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
