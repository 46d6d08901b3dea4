/*
 * Loads compat values from a local cache file at construction and, when needed, refreshes that
 * cache from a URL on a background thread. The cache holds the SDK version code, the last ETag and
 * the parsed map; its "default" entry becomes offline defaults, and its "extra" entry becomes
 * online extras only for the "official" name and a matching version code. A refresh starts when
 * the cache is older than maxAge, was written by another version, or supplied extras. The thread
 * only rewrites the cache file, so fetched values take effect at the next construction and reload.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.KeyListener;
import com.netease.nrtc.base.StringUtils2;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.config.parser.CompatParser;
import com.netease.nrtc.engine.rawapi.IRtcEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class RemoteCompat extends CompatStore {

    private final CompatParser parser;
    private final String name;

    private final String url;
    private final String cacheDir;
    /**
     * Milliseconds, compared against the time since the cache file was last modified.
     */
    private final long maxAge;

    public RemoteCompat(String url, String cacheDir, long maxAge, CompatInfo info) {
        super(info);
        this.url = url;
        this.cacheDir = cacheDir;
        this.maxAge = maxAge;
        this.parser = info.parser;
        this.name = info.name;
        buildCompat();
    }

    public void buildCompat() {
        if (parser == null) {
            Trace.error("Compat", "prepare " + name + " config error: no parser!");
            return;
        }

        if (StringUtils2.isBlank(url)) {
            Trace.error("Compat", "prepare " + name + " config error: url is blank!");
            return;
        }

        if (StringUtils2.isBlank(cacheDir)) {
            Trace.error("Compat", "prepare " + name + " config error: cache path is blank!");
            return;
        }

        // These keep their initial values when there is no readable cache, which makes the checks
        // below request a refresh without an ETag.
        long nextUpdateMillis = 0;
        String eTag = null;
        int lastUpdateVersion = 0;
        File cache = new File(cacheDir, name + "_config");
        boolean fromCache = false;

        if (cache.exists() && cache.isFile() && cache.canRead()) {
            ObjectInputStream in = null;
            try {
                long start = System.currentTimeMillis();
                in = new ObjectInputStream(new FileInputStream(cache));
                // The read order must match the write order in the thread: int version, UTF ETag,
                // then the map.
                lastUpdateVersion = in.readInt();
                eTag = in.readUTF();
                Map<String, Object> cachedMap = (Map<String, Object>) in.readObject();
                if (cachedMap != null) {
                    Map<String, Object> map = (Map<String, Object>) cachedMap.get("default");
                    if (map != null) {
                        addValues(map, false);
                    }
                    map = (Map<String, Object>) cachedMap.get("extra");
                    // Extras are ignored when empty, when the cache came from another version
                    // code, or when the name is not "official".
                    if (map != null && !map.isEmpty() && lastUpdateVersion == IRtcEngine.versionCode() && name.equals("official")) {
                        fromCache = true;
                        addValues(map, true);
                    }
                }
                // The file's modification time serves as the last-sync time; a 304 reply touches
                // it to restart the maxAge window.
                nextUpdateMillis = cache.lastModified();
                long used = System.currentTimeMillis() - start;
                Trace.info("Compat", "prepare " + this.name + " config from cache used " + used + " ms");
            } catch (Exception e) {
                Trace.error("Compat", "prepare " + this.name + " config from cache error:" + e.getMessage());
                // A cache that fails to read is deleted, so the next fetch sends no ETag; values
                // added before the failure stay.
                cache.delete();
            } finally {
                KeyListener.closeQuietly(in);
            }
        }

        // Example: with maxAge 3,600,000 and a cache modified 4,000,000 ms ago, interval is
        // 4,000,000 and needSync is true; with no cache, interval is the whole current epoch time.
        long interval = System.currentTimeMillis() - nextUpdateMillis;
        boolean needSync = (interval > maxAge);
        // Also true when there was no cache, since lastUpdateVersion stays 0 unless versionCode
        // itself returns 0.
        boolean sdkUpdated = lastUpdateVersion != IRtcEngine.versionCode();

        Trace.info("Compat",
                this.name + " compat need refresh? " +
                        "(interval=" + interval +
                        ", lastVer=" + lastUpdateVersion + ", currentVer=" + IRtcEngine.versionCode() +
                        ", gray=" + fromCache);

        if (needSync || sdkUpdated || fromCache) {
            // The lambda needs an effectively final copy because eTag is reassigned above.
            final String eTagSnapshot = eTag;
            new Thread(() -> {
                ObjectOutputStream out = null;
                try {
                    URL newConfigUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) newConfigUrl.openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    // Sending the stored ETag lets the server answer 304 when the config is
                    // unchanged.
                    if (StringUtils2.isNotBlank(eTagSnapshot)) {
                        connection.setRequestProperty("If-None-Match", eTagSnapshot);
                        Trace.info("Compat", "request new " + name + " compat from server(" + eTagSnapshot + ")");
                    }
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        Map<String, Object> map = parser.parseStream(in);
                        String newETag = connection.getHeaderField("ETag");
                        connection.disconnect();
                        // An empty parse result leaves the old cache file in place.
                        if (!map.isEmpty()) {
                            if (cache.exists() && !cache.delete()) {
                                Trace.error("Compat", "prepare " + name + " config from server: delete old config error");
                            }
                            out = new ObjectOutputStream(new FileOutputStream(cache));
                            out.writeInt(IRtcEngine.versionCode());
                            // An absent ETag is stored as an empty string, which the next start
                            // treats as blank and so sends no If-None-Match header.
                            out.writeUTF(newETag != null ? newETag : "");
                            out.writeObject(map);
                            out.flush();
                            Trace.info("Compat", "prepare " + name + " config from server: updated" + "(" + newETag + ")");
                        } else {
                            Trace.info("Compat", "prepare " + name + " config from server: flush error");
                        }
                    } else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                        // Touching the file restarts the maxAge window without rewriting its
                        // content.
                        cache.setLastModified(System.currentTimeMillis());
                        Trace.info("Compat", "prepare " + name + " config from server: unmodified");
                    } else {
                        Trace.info("Compat", "prepare " + name + " config from server: http error code " + code);
                    }
                } catch (Exception e) {
                    Trace.error("Compat", "prepare " + name + " config from server: " + e.getMessage());
                } finally {
                    KeyListener.closeQuietly(out);
                }
            }).start();
        }
    }
}
