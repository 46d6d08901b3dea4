/*
 * Serves two fixed ratio values, both 1.0, in place of the stored maps, gated by a mode number set
 * through setMode.
 */
package com.netease.nrtc.compat;

import com.netease.nrtc.config.CodecConfigKeys;

import java.util.HashMap;
import java.util.Map;

public class LocalCompat extends CompatStore {

    public LocalCompat(CompatInfo info) {
        super(info);
        buildCompat();
    }

    /**
     * Field initializers run after super returns and before the constructor body continues, so
     * gate exists when buildCompat runs.
     */
    private ModeGate gate = new ModeGate();

    public void buildCompat() {
    }

    /**
     * Reports only the gate's two keys, and true for them even while the mode hides their values.
     */
    @Override
    public boolean hasValue(String key) {
        if (gate.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a ratio only when mode is 1 or 3; the initial mode 0 and any other value give null.
     */
    @Override
    public Object getValue(String key) {
        if (gate.containsKey(key)) {
            return gate.get(key);
        }
        return null;
    }

    public void setMode(int mode) {
        ModeGate.setMode(gate, mode);
    }

    public static class ModeGate {

        private boolean isEnabled() {
            return mode == 1 || mode == 3;
        }

        private int mode;
        private Map<String, Object> values = new HashMap<>();

        public ModeGate() {
            values.put(CodecConfigKeys.PRIMARY_RATIO.key, 1.0f);
            values.put(CodecConfigKeys.SECONDARY_RATIO.key, 1.0f);
        }

        public Object get(String flag) {
            return isEnabled() ? values.get(flag) : null;
        }

        /**
         * Static and returns the mode it sets; setMode above ignores the result.
         */
        public static int setMode(ModeGate target, int mode) {
            target.mode = mode;
            return mode;
        }

        public boolean containsKey(String key) {
            return values.containsKey(key);
        }
    }
}
