/*
 * Chooses video codec ids and encode levels from the device CPU level, the network type, the frame
 * size and optional config overrides, and turns the hardware encoder and decoder helpers on or
 * off. The two shared flags hwEncoderEnabled and hwDecoderEnabled are created only by init(), so
 * init() must run before any method that reads or sets them. When a flag is true, the size and
 * network checks are skipped and the matching helper is enabled instead. computeEncodeLevel takes
 * a CPU-based level from getLevelForCodec and passes it through adjustLevel, which caps it by
 * network type. The codec selectors return a configured codec if one is set, otherwise 4 when the
 * hardware checks pass.
 */
package com.netease.nrtc.video.engine;

import android.content.Context;

import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.StringUtils2;
import com.netease.nrtc.config.CodecConfigKeys;
import com.netease.nrtc.config.ConfigStore;
import com.netease.nrtc.utility.DeviceInfo2;
import com.netease.nrtc.utility.network.NetworkUtils;
import com.netease.nrtc.video.codec.CodecMapper;
import com.netease.nrtc.video.codec.VideoHardwareDecoderHelper;
import com.netease.nrtc.video.codec.VideoHardwareEncoderHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class CodecSelector {

    /**
     * Created by init(). When true, shouldUseHwDecoder skips its frame-size checks.
     */
    private static AtomicBoolean hwDecoderEnabled;
    /**
     * Created by init(). When true, the encoder paths skip their size and network checks.
     */
    private static AtomicBoolean hwEncoderEnabled;

    public static int getDefaultLevel(boolean softwareMode) {
        // Returns 5 whatever softwareMode is.
        return 5;
    }

    public static boolean isLevelFourFormat(int videoFormat) {
        return videoFormat == 4;
    }

    /**
     * The switch sets a first level, but mapLevel overrides it for ids 1 to 7. Results are 1→2,
     * 2→3, 3→5, 4→6, 5→10, 6→8 and 7→11; any other id keeps 6.
     */
    public static int getLevelForCodec(int videoFormat) {
        int i = 6;
        switch (videoFormat) {
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 5;
                break;
            case 5:
                i = 10;
                break;
            case 6:
                i = 8;
                break;
            case 7:
                i = 11;
                break;
        }
        return mapLevel(videoFormat, i);
    }

    /**
     * Ids 1 to 7 get a fixed level; any other id returns videoLevel unchanged, so mapLevel(9, 42)
     * is 42.
     */
    public static int mapLevel(int codec, int videoLevel) {
        int i = videoLevel;
        switch (codec) {
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 5;
                break;
            case 4:
                i = 6;
                break;
            case 5:
                i = 10;
                break;
            case 6:
                i = 8;
                break;
            case 7:
                i = 11;
                break;
        }
        return i;
    }

    private static int computeEncodeLevel(Context context, boolean local) {
        int level = 0;
        // CPU level 1 gives 2, levels 2 to 5 give 3, and 6 and 7 give 6. Levels 8 to 10 give 10
        // only when isNetworkEncodeAllowed passes, else 6. Any other value gives 6.
        switch (DeviceInfo2.getCpuLevel()) {
            case 1:
                level = getLevelForCodec(1);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                level = getLevelForCodec(2);
                break;
            case 6:
            case 7:
                level = getLevelForCodec(4);
                break;
            case 8:
            case 9:
            case 10:
                // When the encoder flag is set, isNetworkEncodeAllowed enables the hardware
                // encoder helper as a side effect.
                level = isNetworkEncodeAllowed(context)
                        ? getLevelForCodec(5)
                        : getLevelForCodec(4);
                break;
            default:
                level = getLevelForCodec(4);
                break;
        }
        return adjustLevel(context, level, local);
    }

    /**
     * With level 10 on a network type other than 10 or 20, a local caller drops to 5 and a remote
     * one to 6; on type 10 or 20 the level stays 10. The second check caps anything above 10 at 6
     * for local callers and 10 for remote ones.
     */
    private static int adjustLevel(Context context, int level, boolean local) {
        int type = NetworkUtils.getNetworkType(context.getApplicationContext());
        // levels above getLevelForCodec(4) need network type 10 or 20
        if (level > getLevelForCodec(4)
                && (type != 10 && type != 20)) {
            level = local
                    ? getLevelForCodec(3)
                    : getLevelForCodec(4);
        }
        // never go above getLevelForCodec(5)
        if (level > getLevelForCodec(5)) {
            level = local
                    ? getLevelForCodec(4)
                    : getLevelForCodec(5);
        }
        return level;
    }

    public static int maxLevel(int first, int second) {
        // Compares the mapped levels but returns the format id itself, and the second id wins a
        // tie. maxLevel(4, 1) returns 4 because 6 > 2.
        return getLevelForCodec(first) > getLevelForCodec(second)
                ? first : second;
    }

    public static int resolutionToLevel(int width, int height) {
        int area = width * height;
        // A zero or negative area fails this argument check.
        Preconditions.checkArgument(area > 0);
        // Results do not rise with the bucket order: up to 960x540 gives 6, up to 1280x720 gives
        // 5, up to 1920x1080 gives 7, and anything larger gives 5.
        if (area <= 240 * 160) {
            return 1;
        } else if (area <= 352 * 288) {
            return 2;
        } else if (area <= 480 * 320) {
            return 3;
        } else if (area <= 640 * 480) {
            return 4;
        } else if (area <= 960 * 540) {
            return 6;
        } else if (area <= 1280 * 720) {
            return 5;
        } else if (area <= 1920 * 1080) {
            return 7;
        } else {
            return 5;
        }
    }

    public static boolean isDecoderHelperReady() {
        return VideoHardwareDecoderHelper.isReady();
    }

    public static boolean isDecoderHwUsable() {
        return VideoHardwareDecoderHelper.isHwUsable();
    }

    public static boolean isEncoderHelperReady() {
        return VideoHardwareEncoderHelper.isReady();
    }

    public static boolean isEncoderHwUsable() {
        return VideoHardwareEncoderHelper.isHwUsable();
    }

    /**
     * Only forwards to the decoder helper and leaves the hwDecoderEnabled flag as it is.
     */
    public static void applyDecoderState(boolean enabled) {
        if (enabled) {
            VideoHardwareDecoderHelper.enable();
        } else {
            VideoHardwareDecoderHelper.disable();
        }
    }

    public static void applyEncoderState(boolean enabled) {
        if (enabled) {
            VideoHardwareEncoderHelper.enable();
        } else {
            VideoHardwareEncoderHelper.disable();
        }
    }

    /**
     * CPU levels 1 and 2 give tier 0, and 3 and 4 give tier 1. Any other value, including 0 or
     * anything above 4, gives tier 2.
     */
    public static int getCpuTier() {
        int level = DeviceInfo2.getCpuLevel();
        int tier;
        switch (level) {
            case 1:
            case 2:
                tier = 0;
                break;
            case 3:
            case 4:
                tier = 1;
                break;
            default:
                tier = 2;
                break;
        }
        return tier;
    }

    public static boolean isHwEncoderEnabled() {
        return hwEncoderEnabled.get();
    }

    public static void setHwEncoderEnabled(boolean enable) {
        hwEncoderEnabled.set(enable);
    }

    public static boolean isHwDecoderEnabled() {
        return hwDecoderEnabled.get();
    }

    public static void setHwDecoderEnabled(boolean enabled) {
        hwDecoderEnabled.set(enabled);
    }

    private static boolean isEncodeSizeSupported(Context context, int width, int height) {
        boolean encodeSupport = true;
        // With the flag off, frames up to 480x320 are refused. Frames strictly between 480x320 and
        // 640x480 on CPU level 7 or more pass only on network type 10, so 640x360 (230400 px) on
        // CPU 8 needs type 10. All other sizes pass.
        if (!hwEncoderEnabled.get()) {
            int wh = width * height;
            // no hardware encoding for small frames
            if (wh <= 480 * 320) {
                encodeSupport = false;
            } else if (480 * 320 < wh && wh < 640 * 480 && DeviceInfo2.getCpuLevel() >= 7) {
                // mid-size frames on higher cpu levels need network type 10
                int network = NetworkUtils.getNetworkType(context.getApplicationContext());
                encodeSupport = (network == 10);
            }
        } else {
            VideoHardwareEncoderHelper.enable();
        }
        // Even when the size checks pass, the helper must also report hardware as usable.
        return encodeSupport && VideoHardwareEncoderHelper.isHwUsable();
    }

    private static boolean isNetworkEncodeAllowed(Context context) {
        boolean result = true;
        if (!hwEncoderEnabled.get()) {
            // hardware encoding needs network type 10 or 20
            int network = NetworkUtils.getNetworkType(context.getApplicationContext());
            result = (network == 10 || network == 20);
        } else {
            VideoHardwareEncoderHelper.enable();
        }
        // With the flag on, the network check is skipped, but the helper must still report
        // hardware as usable.
        return (result && VideoHardwareEncoderHelper.isHwUsable());
    }

    public static int selectEncoderCodec(Context context, int localLevel, int width, int height, boolean highProfileSupported) {
        // A non-empty ENCODER_CODEC config value overrides every other rule and is parsed by
        // CodecMapper.
        CodecConfigKeys.ConfigKey keyLv4 = CodecConfigKeys.ENCODER_CODEC;
        if (ConfigStore.contains(keyLv4)) {
            String value = (String) ConfigStore.get(keyLv4);
            if (StringUtils2.isNotEmpty(value)) {
                return CodecMapper.parse(value);
            }
        }
        // Only checks whether PREFER_HW_ENCODER is present, not what its value is.
        boolean allowedLevel4HW = isEncoderHwUsable()
                && ConfigStore.contains(CodecConfigKeys.PREFER_HW_ENCODER);
        if (allowedLevel4HW) {
            return 4;
        }
        boolean encodeSize = isEncodeSizeSupported(context, width, height);
        // When the size check fails, highProfileSupported picks 5 over 1.
        return !encodeSize
                ? (highProfileSupported ? 5 : 1)
                : 4;
    }

    /**
     * Follows the same order as selectEncoderCodec: config override, then the preference key, then
     * the size check, with 2 as the fallback.
     */
    public static int selectDecoderCodec(int maxLevel, int width, int height) {
        CodecConfigKeys.ConfigKey keyLv4 = CodecConfigKeys.DECODER_CODEC;
        if (ConfigStore.contains(keyLv4)) {
            String value = (String) ConfigStore.get(keyLv4);
            if (StringUtils2.isNotEmpty(value)) {
                return CodecMapper.parse(value);
            }
        }
        // The decoder preference here is gated on the decoder's hardware usability.
        boolean allowedLevel4HW = isDecoderHwUsable()
                && ConfigStore.contains(CodecConfigKeys.PREFER_HW_DECODER);
        if (allowedLevel4HW) {
            return 4;
        }
        boolean decodeSizeSupported = shouldUseHwDecoder(width, height);
        return decodeSizeSupported
                ? 4 : 2;
    }

    private static boolean shouldUseHwDecoder(int width, int height) {
        boolean decodeSupport = true;
        if (!hwDecoderEnabled.get()) {
            int wh = width * height;
            // no hardware decoding for small frames
            if (wh <= 480 * 320) {
                decodeSupport = false;
            } else if (DeviceInfo2.getCpuLevel() >= 7 && wh <= 640 * 480) {
                decodeSupport = false;
            }
        } else {
            VideoHardwareDecoderHelper.enable();
        }
        return decodeSupport && VideoHardwareDecoderHelper.isHwUsable();
    }

    public static int getEncodeLevel(Context context, boolean local) {
        return computeEncodeLevel(context, local);
    }

    public static int getDefaultEncodeLevel(boolean hw) {
        // Hardware gives 11. Otherwise getCpuCodecLevel maps CPU level 1 to 2, 2 and 3 to 3, 4 and
        // 5 to 5, and any other value to 6.
        return !hw
                ? getCpuCodecLevel()
                : 11;
    }

    private static int getCpuCodecLevel() {
        int level = DeviceInfo2.getCpuLevel();
        switch (level) {
            case 1:
                return getLevelForCodec(1);
            case 2:
            case 3:
                return getLevelForCodec(2);
            case 4:
            case 5:
                return getLevelForCodec(3);
            default:
                return getLevelForCodec(4);
        }
    }

    public static void init() {
        // Each call replaces both flags with new ones set to false, so calling init() again
        // discards earlier settings; it then enables both helpers.
        CodecSelector.hwDecoderEnabled = new AtomicBoolean(false);
        CodecSelector.hwEncoderEnabled = new AtomicBoolean(false);
        VideoHardwareDecoderHelper.enable();
        VideoHardwareEncoderHelper.enable();
    }
}
