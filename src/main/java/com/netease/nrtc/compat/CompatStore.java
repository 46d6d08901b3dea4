/*
 * Holds one compat source's key-value pairs in three thread-safe maps: defaults and extras are
 * filled through addValues, and reload rebuilds the active map that getValue, hasValue and
 * loadSection read. Until reload is first called the active map is empty, so every lookup misses.
 * Instances compare and test equal by their CompatInfo alone.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.base.StringUtils2;
import com.netease.nrtc.base.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompatStore implements Comparable {

    /**
     * active is what lookups see; defaults hold offline values and extras hold values fetched
     * online.
     */
    private final Map<String, Object> active = new ConcurrentHashMap<>();
    private final Map<String, Object> defaults = new ConcurrentHashMap<>();
    private final Map<String, Object> extras = new ConcurrentHashMap<>();
    private final CompatInfo info;

    public CompatStore(CompatInfo info) {
        this.info = info;
        // The field is assigned before the check, but the exception still stops construction, so a
        // built store always has non-null info.
        if (info == null) {
            throw new NullPointerException("Illegal compat with null compat info");
        }
    }

    /**
     * A blank key returns null without touching the map.
     */
    public Object getValue(String key) {
        return StringUtils2.isNotBlank(key) ? active.get(key) : null;
    }

    public CompatInfo getInfo() {
        return info;
    }

    /**
     * Takes the active value stored under section, which must be a map, parses it with the info's
     * parser and merges the result into active, overwriting equal keys. A missing section, a null
     * parse result or any exception, such as a non-map value, leaves active unchanged.
     */
    public void loadSection(String section) {
        final Map<String, Object> sectionMap;
        if (StringUtils2.isNotBlank(section)) {
            try {
                sectionMap = (Map<String, Object>) active.get(section);
                if (sectionMap != null) {
                    final Map<String, Object> parsed = info.parser.parseSection(sectionMap);
                    if (parsed != null) {
                        active.putAll(parsed);
                        Trace.info("Compat", "load " + info.name + "[" + section + "]" + ", has " + parsed.size() + " items");
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public int compareTo(Object o) {
        return getInfo().compareWith(((CompatStore) o).getInfo());
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof CompatStore && info.equals(((CompatStore) obj).info);
    }

    public boolean hasValue(String key) {
        return StringUtils2.isNotBlank(key) && active.containsKey(key);
    }

    /**
     * Clearing first means values no longer in defaults or extras disappear; extras are put after
     * defaults, so they win on duplicate keys.
     */
    public void reload(boolean fromServer) {
        active.clear();
        active.putAll(defaults);
        final StringBuilder sb = new StringBuilder();
        sb.append("reload ").append(info.name)
                .append(". default has ").append(active.size()).append(" items");
        if (fromServer) {
            active.putAll(extras);
            sb.append(", extra has ").append(extras.size()).append(" items.");
        }
        Trace.info("Compat", sb.toString());
    }

    /**
     * Null or empty input is ignored; otherwise a later call overwrites earlier values for the
     * same key.
     */
    public void addValues(Map<String, Object> values, boolean online) {
        if (values != null && !values.isEmpty()) {
            if (online) {
                extras.putAll(values);
            } else {
                defaults.putAll(values);
            }
        }
    }
}
