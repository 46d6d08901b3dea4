// Stand-in for the app's server: the web pages and the H5 bundles (zips of local pages) the app shows.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <ul>
 * <li>h5/bridge.html: a page that calls the app's bridge (webview_getversion) and shows the answer.
 * <li>sm/system/h5Version: the H5 bundles the app keeps -> [{id, url, md5, file_name}], each url a
 *     zip served here (h5/bundle_1.zip holds the same page as h5/index.html, the page the me tab opens).
 * <li>Sm/User/addInviteCode (invite_code): the caller's inviter -> {result}; a code that is no
 *     user's id, or the caller's own, is refused.
 * <li>Sm/System/shareSuccess (type): a share made, counted by type (bag "shares") -> {result}.
 * </ul>
 */
public final class WebEndpoints {
    /** The bridge page: it asks the app for its version and writes the answer into #out. */
    public static final String BRIDGE_PAGE = "<!doctype html><html><head><meta charset=\"utf-8\">"
            + "<title>bridge</title></head><body><p id=\"out\">...</p><script>"
            + "function withBridge(cb){if(window.WebViewJavascriptBridge){cb(window.WebViewJavascriptBridge);}"
            + "else{document.addEventListener('WebViewJavascriptBridgeReady',function(e){cb(e.bridge);});}}"
            + "withBridge(function(b){b.callHandler('webview_getversion',null,function(v){"
            + "document.getElementById('out').textContent='version '+v;});});"
            + "</script></body></html>";

    private WebEndpoints() {
    }

    static void register(AppServer s) {
        byte[] page = BRIDGE_PAGE.getBytes(StandardCharsets.UTF_8);
        s.file("h5/bridge.html", page);
        byte[] zip = zip("h5/index.html", page);
        s.file("h5/bundle_1.zip", zip);
        List<Map<String, Object>> bundles = new ArrayList<>();
        bundles.add(Reply.map("id", 1, "url", s.baseUrl() + "h5/bundle_1.zip", "md5", md5(zip),
                "file_name", "bundle_1.zip"));
        s.store().bag.put("h5_bundles", bundles);

        s.on("sm/system/h5Version", req -> Reply.ok(req.server.store().bag.get("h5_bundles")));

        s.on("Sm/User/addInviteCode", req -> {
            Store.User u = req.user();
            String code = req.required("invite_code");
            if (code.equals(u.user_id) || !req.server.store().users.containsKey(code)) {
                return Reply.fail(Reply.PARAM_ERROR, "邀请码无效");
            }
            u.extra.put("inviter", code);
            return Reply.ok(Reply.map("result", true));
        });

        s.on("Sm/System/shareSuccess", req -> {
            String type = req.required("type");
            @SuppressWarnings("unchecked")
            Map<String, Integer> shares = (Map<String, Integer>) req.server.store().bag
                    .computeIfAbsent("shares", k -> new java.util.concurrent.ConcurrentHashMap<String, Integer>());
            shares.merge(type, 1, Integer::sum);
            return Reply.ok(Reply.map("result", true));
        });
    }

    static byte[] zip(String name, byte[] content) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                out.putNextEntry(new ZipEntry(name));
                out.write(content);
                out.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] data) {
        try {
            return Store.hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
