/*
 * Builds compat defaults in code from the running device's manufacturer, model and board, with no
 * file or network input. buildCompat fills one flat map through a fixed series of helpers and
 * nests level and channel values under a single key. Each entry is then checked by
 * CodecConfigKeys.verify; entries for which it returns null are dropped with a warning, and the
 * rest are stored as offline defaults in CompatStore. Nothing becomes readable through getValue
 * until reload copies the defaults into the active map.
 */
package com.netease.nrtc.compat;

import android.os.Build;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.config.CodecConfigKeys;
import com.netease.nrtc.config.value.ArrayValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BuiltinCompat extends CompatStore {

    /**
     * buildCompat runs from the constructor, so the defaults are in place once construction
     * returns; super has already rejected a null info.
     */
    public BuiltinCompat(CompatInfo info) {
        super(info);
        buildCompat();
    }

    public void buildCompat() {
        // Most helpers put a baseline for their key and then override it for listed devices,
        // relying on a later put replacing the earlier value.
        HashMap<String, Object> defaults = new HashMap<>(16);

        applyDefaultFlags(defaults);
        applyVoiceFlags(defaults);
        applyDisabledFlag(defaults);
        applyModelFlags(defaults);
        applyHtcFlags(defaults);
        applySecondaryDisabledFlag(defaults);
        applyCodecOverrides(defaults);

        // Level and channel values go into their own map, which is stored as one value under the
        // device-levels key; if no rule matches, the empty map is still stored and verified.
        HashMap<String, Object> levelValues = new HashMap<>();
        applyDeviceLevels(levelValues);
        applyChannelLimits(levelValues);
        defaults.put(CodecConfigKeys.DEVICE_LEVELS.key, levelValues);

        // The explicit iterator is needed because removing through it is the only way to drop
        // HashMap entries mid-loop without a ConcurrentModificationException.
        Iterator<Map.Entry<String, Object>> it = defaults.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (CodecConfigKeys.verify(entry.getKey(), entry.getValue()) == null) {
                Trace.warn("BuiltinCompatItem", "verify fails, discard by key -> " + entry.getKey());
                it.remove();
            }
        }
        // false routes the map into the offline defaults, not the online extras.
        addValues(defaults, false);
    }

    /**
     * The baseline is true unless the manufacturer string equals one exact lowercase value, which
     * gives false; the model list then forces true. Example: a device of that manufacturer whose
     * model is listed first gets false and ends with true.
     */
    private static void applyDefaultFlags(Map<String, Object> defaults) {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equals("samsung")) {
            defaults.put(CodecConfigKeys.DEFAULT_FLAG.key, Boolean.TRUE);
        } else {
            defaults.put(CodecConfigKeys.DEFAULT_FLAG.key, Boolean.FALSE);
        }
        switch (Build.MODEL) {
            case "MotoG3":
            case "ONE A2005":
            case "D6503":
            case "Lenovo S860e":
                defaults.put(CodecConfigKeys.DEFAULT_FLAG.key, Boolean.TRUE);
                break;
            default:
                break;
        }
    }

    /**
     * Same two-step rule as applyDefaultFlags, with its own model list; the manufacturer check is
     * case-sensitive.
     */
    private static void applyVoiceFlags(Map<String, Object> defaults) {
        String manufacturer = Build.MANUFACTURER;
        if (!manufacturer.equals("samsung")) {
            defaults.put(CodecConfigKeys.VOICE_FLAG.key, Boolean.TRUE);
        } else {
            defaults.put(CodecConfigKeys.VOICE_FLAG.key, Boolean.FALSE);
        }
        switch (Build.MODEL) {
            case "Nexus 9":
            case "ONE A2005":
            case "Lenovo S860e":
            case "Nexus 10":
                defaults.put(CodecConfigKeys.VOICE_FLAG.key, Boolean.TRUE);
                break;
            default:
                break;
        }
    }

    private static void applyDisabledFlag(Map<String, Object> defaults) {
        defaults.put(CodecConfigKeys.DISABLED_FLAG.key, Boolean.FALSE);
    }

    /**
     * False for every device except the four listed models.
     */
    private static void applyModelFlags(Map<String, Object> defaults) {
        defaults.put(CodecConfigKeys.MODEL_FLAG.key, Boolean.FALSE);
        switch (Build.MODEL) {
            case "SAMSUNG-SGH-I337":
            case "Nexus 4":
            case "Nexus 7":
            case "MI 2S":
                defaults.put(CodecConfigKeys.MODEL_FLAG.key, Boolean.TRUE);
                break;
            default:
                break;
        }
    }

    /**
     * One exact model string turns the flag on; every other device keeps false.
     */
    private static void applyHtcFlags(Map<String, Object> defaults) {
        defaults.put(CodecConfigKeys.HTC_FLAG.key, Boolean.FALSE);
        if (Build.MODEL.equals("HTC 802t")) {
            defaults.put(CodecConfigKeys.HTC_FLAG.key, Boolean.TRUE);
        }
    }

    private static void applySecondaryDisabledFlag(Map<String, Object> defaults) {
        defaults.put(CodecConfigKeys.SECONDARY_DISABLED_FLAG.key, Boolean.FALSE);
    }

    /**
     * The override key is written only for a matching model or fingerprint, so other devices get
     * no entry at all. If both checks matched, the second put would replace the first.
     */
    private static void applyCodecOverrides(Map<String, Object> defaults) {
        if (Build.MODEL.equals("vivo X5V")) {
            defaults.put(CodecConfigKeys.CODEC_OVERRIDE.key, ArrayValue.create(new String[]{"audio/x-ms-wma"}, null, String.class));
        }
        // Compares the whole manufacturer#board#model string, so all three fields must match
        // exactly, including case.
        if (deviceFingerprint.equals("HUAWEI#EVA-AL00#EVA-AL00")) {
            defaults.put(CodecConfigKeys.CODEC_OVERRIDE.key, ArrayValue.create(new String[]{"audio/flac"}, null, String.class));
        }
    }

    /**
     * The first matching rule sets level 2 and returns, so at most one value is written and an
     * unmatched device leaves the key absent. Manufacturer checks ignore case, while two model
     * checks use equals and so are case-sensitive.
     */
    private static void applyDeviceLevels(Map<String, Object> levelValues) {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            String model = Build.MODEL;
            if (model.equalsIgnoreCase("MI 3C")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
            if (model.equalsIgnoreCase("MI 5")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
        }
        if (manufacturer.equalsIgnoreCase("HUAWEI")) {
            String model = Build.MODEL;
            if (model.equalsIgnoreCase("HUAWEI G510-0010")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
            if (model.equalsIgnoreCase("HUAWEI A199")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
        }
        if (manufacturer.equalsIgnoreCase("LENOVO")) {
            String model = Build.MODEL;
            if (model.equalsIgnoreCase("Lenovo K910e")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
            if (model.equalsIgnoreCase("Lenovo S860e")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
            if (model.equalsIgnoreCase("Lenovo A750e")) {
                levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
                return;
            }
        }
        if (manufacturer.equalsIgnoreCase("YuLong") && Build.MODEL.equals("9070")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
            return;
        }
        // Rules from here match by model alone, whatever the manufacturer, except the last two,
        // which also check it.
        String model = Build.MODEL;
        if (model.equals("SM701")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
            return;
        }
        if (model.equalsIgnoreCase("A0001")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
            return;
        }
        if (model.equalsIgnoreCase("XT1058") || model.equalsIgnoreCase("XT1053") || model.equalsIgnoreCase("XT1060")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
            return;
        }
        if (manufacturer.equalsIgnoreCase("Sony") && model.equalsIgnoreCase("L39h")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
            return;
        }
        if (manufacturer.equalsIgnoreCase("Meizu") && model.equalsIgnoreCase("MX4 Pro")) {
            levelValues.put(CodecConfigKeys.DEVICE_LEVEL.key, 2);
        }
    }

    /**
     * Writes 0 for two models, returning on the first match; any other device gets no
     * channel-limit entry.
     */
    private static void applyChannelLimits(Map<String, Object> levelValues) {
        String model = Build.MODEL;
        if (model.equals("ROB6_QW")) {
            levelValues.put(CodecConfigKeys.CHANNEL_LIMIT.key, 0);
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HTC") && model.equalsIgnoreCase("HTC_D820u")) {
            levelValues.put(CodecConfigKeys.CHANNEL_LIMIT.key, 0);
        }
    }

    /**
     * Static and final, so it is built once at class initialization, before any constructor or
     * helper reads it, even though it is declared last.
     */
    private static final String deviceFingerprint = Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;

}
