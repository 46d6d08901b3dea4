/*
 * Loads offline defaults from a config file parsed by the CompatInfo parser, keeping a serialized
 * copy beside it to skip parsing on later starts. The copy is named from the info name plus
 * "_config" and begins with the source file's last-modified time; while that time still matches,
 * the stored map is used, otherwise the file is parsed again and the copy rewritten. Only the
 * map's "default" entry is added, as offline defaults, visible after reload.
 */
package com.netease.nrtc.compat;

import android.os.SystemClock;

import com.netease.nrtc.base.KeyListener;
import com.netease.nrtc.base.StringUtils2;
import com.netease.nrtc.base.Trace;
import com.netease.nrtc.config.parser.CompatParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class FileCompat extends CompatStore {

    private final String path;
    private final CompatParser parser;
    private final String name;

    public FileCompat(String path, CompatInfo info) {
        super(info);
        this.path = path;
        this.parser = info.parser;
        this.name = info.name;
        buildCompat();
    }

    /**
     * A missing parser, blank path or unusable source file is logged and leaves the defaults
     * empty.
     */
    public void buildCompat() {
        if (parser == null) {
            Trace.error("Compat", "prepare " + name + " config error: no parser!");
            return;
        }
        if (StringUtils2.isBlank(path)) {
            Trace.error("Compat", "prepare " + name + " config error: file path is blank!");
            return;
        }
        Map<String, Object> map = null;
        long start = SystemClock.elapsedRealtime();
        File compatFile = new File(path);
        // The source must exist, be a regular file and be readable; otherwise neither the cache
        // nor the parser is touched.
        if (compatFile.exists() && compatFile.isFile() && compatFile.canRead()) {
            File parentFolder = compatFile.getParentFile();
            File cache = new File(parentFolder, name + "_config");
            if (cache.exists() && cache.isFile() && cache.canRead()) {
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(new FileInputStream(cache));
                    // The cache layout is a long timestamp followed by the map object, matching
                    // the write order below.
                    long last = ois.readLong();
                    // An exact timestamp match is the only freshness test; any change to the
                    // source's time skips this branch, leaving the old cache to be replaced below.
                    if (compatFile.lastModified() == last) {
                        map = (Map<String, Object>) ois.readObject();
                        if (map != null) {
                            final Map<String, Object> mapping = (Map<String, Object>) map.get("default");
                            if (mapping != null) {
                                addValues(mapping, false);
                            }
                        }
                        long used = SystemClock.elapsedRealtime() - start;
                        Trace.info("Compat", "prepare "+this.name+" config from cache used " + used + " ms");
                        // Returning here skips parsing; the finally block still closes the stream.
                        return;
                    }
                } catch (IOException | ClassNotFoundException e) {
                    // A corrupt or incompatible cache is removed and control continues to the
                    // parse below.
                    cache.delete();
                    Trace.error("Compat", "prepare "+this.name+" config from cache error: exception " + e.getMessage());
                } finally {
                    KeyListener.closeQuietly(ois);
                }
            }
            // an outdated or unreadable cache falls back to parsing the file and rewriting the cache
            ObjectOutputStream oos = null;
            try {
                // A null map from the parser adds nothing but is still written to the cache.
                map = parser.parseFile(path);
                if (map != null) {
                    final Map<String, Object> mapping = (Map<String, Object>) map.get("default");
                    if (mapping != null) {
                        addValues(mapping, false);
                    }
                }
                if (cache.exists()) {
                    cache.delete();
                }
                oos = new ObjectOutputStream(new FileOutputStream(cache));
                // The timestamp must come first in the stream, since the read branch compares it
                // before reading the map on the next start.
                oos.writeLong(compatFile.lastModified());
                oos.writeObject(map);
                oos.flush();
                long used = SystemClock.elapsedRealtime() - start;
                Trace.info("Compat", "prepare "+this.name+" config from file used " + used + " ms");
            } catch (IOException e) {
                Trace.error("Compat", "prepare "+this.name+" config from file error: " + e.getMessage());
            } finally {
                KeyListener.closeQuietly(oos);
            }
        } else {
            Trace.error("Compat", "prepare "+this.name+" config error: file error!");
        }
    }
}
